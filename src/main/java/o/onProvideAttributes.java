package o;

/**
 * Written from its only user (bottombar/OnViewCreatedLambda, a no-op three-argument callback): a library type under a
 * renamed name of which nothing reads a member, so it is only the type of that callback's third argument.
 */
public final class onProvideAttributes {
}
