/*
 * Immutable value holder for a result's code, level, rank and description, read back through the
 * BaseResultDetails getters.
 */
package o;

final class ResultDetails extends BaseResultDetails {
    private final int code;
    private final String description;
    private final int level;
    private final int rank;

    /**
     * Arguments are, in order, code, level, rank and description.
     */
    ResultDetails(int i, int i2, int i3, String str) {
        this.code = i;
        this.level = i2;
        this.rank = i3;
        // The description is required. A null value throws NullPointerException, so no instance
        // exists with a null description.
        if (str != null) {
            this.description = str;
            return;
        }
        throw new NullPointerException("Null description");
    }

    @Override // o.BaseResultDetails
    public final int getCode() {
        return this.code;
    }

    @Override // o.BaseResultDetails
    final int getLevel() {
        return this.level;
    }

    @Override // o.BaseResultDetails
    final int getRank() {
        return this.rank;
    }

    @Override // o.BaseResultDetails
    final String getDescription() {
        return this.description;
    }
}
