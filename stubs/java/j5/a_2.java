// Stand-in for play-services-base's Api (obfuscated): a_3 = Api.AbstractClientBuilder, d_2 = Api.ApiOptions.Optional,
// f_2 = Api.Client.
package j5;

public final class a_2 {
    private a_2() {
    }

    public abstract static class a_3<C extends f_2, O> {
    }

    public interface d_2 {
    }

    public interface f_2 {
    }
}
