package o;

/** A screen that reports the name it is tracked under. */
public interface ViewNameProvider {
    String getViewName();
}
