// Stand-in for Facebook SDK's FacebookException under its shrunk name.
package l3;

public class k_2 extends RuntimeException {
    public k_2(String message) {
        super(message);
    }
}
