package o;

/**
 * Interface joining BatchSizeBase and R without declaring any members of its own.
 */
public interface BatchSize extends BatchSizeBase, R {}
