/*
 * LogTag variant that LogTag.create picks when the VM reports itself as Dalvik.
 */
package o;

public final class AndroidLogTag extends LogTag {
    public AndroidLogTag(String tag) {
    }

    @Override // o.LogTag
    public final void setName(String str) {
    }
}
