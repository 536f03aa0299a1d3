/*
 * Work request whose builder sets OverwritingInputMerger as its input merger, so when inputs are
 * merged, duplicate keys are overwritten rather than collected into arrays. buildInternal creates
 * the request from the builder's id, work spec and tags, and getThis supports chained builder
 * calls.
 */
package o;

public final class WorkerBuilder extends BaseWorkRequest {

    WorkerBuilder(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public final static class Builder extends BaseWorkRequest.Builder {

        public Builder(Class workerClass) {
            super(workerClass);

            workSpec.inputMergerClassName = androidx.work.OverwritingInputMerger.class.getName();
        }

        @Override
        final BaseWorkRequest.Builder getThis() {
            return this;
        }

        @Override
        final BaseWorkRequest buildInternal() {
            return new WorkerBuilder(this);
        }
    }
}
