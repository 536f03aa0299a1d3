/*
 * A LogEntry subclass that carries one public content string, set through setContent.
 */
package o;

public final class FileContent extends LogEntry {
    public String content;

    public final void setContent(String content) {
        this.content = content;
    }
}
