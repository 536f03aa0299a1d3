/*
 * Subclass of Download that adds no members of its own, so it behaves exactly like Download.
 */
package o;

class FirstByteDownload extends Download {
}
