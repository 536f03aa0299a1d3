/*
 * Contract for fetching an embedded file by name asynchronously.
 */
package app;

public interface EmbeddedFileProvider {
    PendingResult<EmbeddedFile> getEmbeddedFileWithFileNameAsync(String fileName, boolean flag);
}
