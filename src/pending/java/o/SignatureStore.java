/*
 * Storage for signatures: load them all, add one, or save a whole list; each operation may throw.
 */
package o;

import com.pspdfkit.signatures.Signature;

import java.util.List;

public interface SignatureStore {
    List<Signature> load() throws Exception;

    void add(Signature signature) throws Exception;

    void save(List<Signature> signatures) throws Exception;
}
