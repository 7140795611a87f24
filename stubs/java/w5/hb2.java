// Stand-in for Tink's EngineWrapper (shrunk): a = getInstance(algorithm, provider).
package w5;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface hb2 {
    Object a(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
