/*
 * Abstract read-only description split into header, body and footer sections, each an abstract
 * nested class that exposes getters only. A Metadata instance hands out one object per section,
 * and concrete subclasses decide where every value comes from. Nothing here stores data or checks
 * it.
 */
package o;

public abstract class Metadata {

    public abstract Footer getFooter ();
    public abstract Header getHeader ();
    public abstract Body getBody ();

    public abstract static class Header {

        public abstract String getTitle ();
        public abstract String getSubtitle ();
        public abstract String getAuthor ();
        public abstract String getPublisher ();
        public abstract String getId ();
        public abstract int getVersion ();
    }

    public abstract static class Body {

        public abstract int getCount ();
        public abstract String getName ();
        public abstract int getSize ();
        public abstract long getTimestamp ();
        public abstract long getDuration ();
        public abstract String getDescription ();
        public abstract int getLevel ();
        public abstract boolean isEnabled ();
        public abstract String getKind ();
    }

    public abstract static class Footer {

        public abstract boolean isValid ();
        public abstract String getChecksum ();
        public abstract String getSignature ();
    }
}
