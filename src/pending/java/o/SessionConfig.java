/*
 * Wraps a camera2 capture session configuration behind one API for every SDK level. The
 * constructor picks an Impl once: from API 28 it builds and queries a platform
 * SessionConfiguration, and below that it keeps the values in fields. Every getter,
 * setSessionParameters, equals and hashCode delegates to that Impl. unwrap exposes the platform
 * object, or null on the legacy path. Static helpers convert between OutputConfig wrappers and
 * platform OutputConfiguration lists.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class SessionConfig {

    /**
     * Chosen once in the constructor and never replaced, so all behaviour of this object comes
     * from it.
     */
    private final Impl impl;

    /**
     * Contract shared by the two storage strategies; getSessionConfiguration returns the platform
     * object when one exists.
     */
    interface Impl {

        void setSessionParameters(CaptureRequest captureRequest);

        int getSessionType();

        List<OutputConfig> getOutputConfigurations();

        Object getSessionConfiguration();

        CameraCaptureSession.StateCallback getStateCallback();

        Executor getExecutor();

        InputConfig getInputConfiguration();
    }

    /**
     * Type, outputs, executor and callback are fixed here; only the session parameters can be
     * changed later.
     */
    public SessionConfig(int sessionType, List<OutputConfig> list, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
        // SessionConfiguration only exists from API 28 on; older versions keep the values themselves
        if (Build.VERSION.SDK_INT < 28) {
            this.impl = new LegacyImpl(sessionType, list, executor, stateCallback);
        } else {
            this.impl = new Api28Impl(sessionType, list, executor, stateCallback);
        }
    }

    /**
     * Wraps each platform output in an OutputConfig, keeping list order, in a list sized up front
     * to the input length.
     */
    static List<OutputConfig> fromOutputConfigurations(List<OutputConfiguration> list) {
        ArrayList<OutputConfig> arrayList = new ArrayList<>(list.size());
        for (OutputConfiguration outputConfiguration : list) {
            arrayList.add(OutputConfig.wrap(outputConfiguration));
        }
        return arrayList;
    }

    /**
     * Reverse of fromOutputConfigurations: each wrapper is unwrapped and cast, so a wrapper that
     * does not hold an OutputConfiguration makes this throw ClassCastException.
     */
    public static List<OutputConfiguration> toOutputConfigurations(List<OutputConfig> list) {
        ArrayList<OutputConfiguration> arrayList = new ArrayList<>(list.size());
        for (OutputConfig next : list) {

            Object unwrapped = next.unwrap();
            OutputConfiguration outputConfiguration = (OutputConfiguration) unwrapped;
            arrayList.add(outputConfiguration);
        }
        return arrayList;
    }

    public final int getSessionType() {
        return this.impl.getSessionType();
    }

    public final List<OutputConfig> getOutputConfigurations() {
        return this.impl.getOutputConfigurations();
    }

    public final CameraCaptureSession.StateCallback getStateCallback() {
        return this.impl.getStateCallback();
    }

    public final Executor getExecutor() {
        return this.impl.getExecutor();
    }

    public final InputConfig getInputConfiguration() {
        return this.impl.getInputConfiguration();
    }

    public final void setSessionParameters(CaptureRequest captureRequest) {
        this.impl.setSessionParameters(captureRequest);
    }

    /**
     * Returns the SessionConfiguration from API 28 on; below that it returns null, which callers
     * must handle before passing it to the framework.
     */
    public final Object unwrap() {
        return this.impl.getSessionConfiguration();
    }

    /**
     * Equal only when the Impls are equal, and an Api28Impl is never equal to a LegacyImpl because
     * each Impl's equals checks for its own class.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SessionConfig)) {
            return false;
        }
        return this.impl.equals(((SessionConfig) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    /**
     * Uses the platform SessionConfiguration as the source of truth and reads most values from it.
     */
    static final class Api28Impl implements Impl {
        private final SessionConfiguration sessionConfiguration;
        /**
         * Wrapped once at construction and made unmodifiable, so every call returns the same list
         * without wrapping again.
         */
        private final List<OutputConfig> outputConfigurations;

        /**
         * Adopts an existing platform object; any other kind of obj fails the cast with
         * ClassCastException.
         */
        Api28Impl(Object obj) {
            this.sessionConfiguration = (SessionConfiguration) obj;
            this.outputConfigurations = Collections.unmodifiableList(SessionConfig.fromOutputConfigurations(this.sessionConfiguration.getOutputConfigurations()));
        }

        /**
         * Converts the wrappers to platform outputs, builds the SessionConfiguration, then hands
         * it to the adopting constructor.
         */
        Api28Impl(int sessionType, List<OutputConfig> list, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
            this(new SessionConfiguration(sessionType, SessionConfig.toOutputConfigurations(list), executor, stateCallback));
        }

        @Override
        public final int getSessionType() {
            return this.sessionConfiguration.getSessionType();
        }

        @Override
        public final List<OutputConfig> getOutputConfigurations() {
            return this.outputConfigurations;
        }

        @Override
        public final CameraCaptureSession.StateCallback getStateCallback() {
            return this.sessionConfiguration.getStateCallback();
        }

        @Override
        public final Executor getExecutor() {
            return this.sessionConfiguration.getExecutor();
        }

        @Override
        public final InputConfig getInputConfiguration() {
            return InputConfig.wrap(this.sessionConfiguration.getInputConfiguration());
        }

        @Override
        public final void setSessionParameters(CaptureRequest captureRequest) {
            // Writes straight into the platform object, so the parameters travel with whatever
            // unwrap returns.
            this.sessionConfiguration.setSessionParameters(captureRequest);
        }

        @Override
        public final Object getSessionConfiguration() {
            return this.sessionConfiguration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof Api28Impl)) {
                return false;
            }
            // Equality is left entirely to the platform SessionConfiguration.
            return Objects.equals(this.sessionConfiguration, ((Api28Impl) obj).sessionConfiguration);
        }

        @Override
        public final int hashCode() {
            return this.sessionConfiguration.hashCode();
        }
    }

    /**
     * Holds the constructor values itself for SDK levels below 28.
     */
    static final class LegacyImpl implements Impl {
        private InputConfig inputConfig = null;
        private CaptureRequest sessionParameters = null;
        private int sessionType;
        private final List<OutputConfig> outputConfigurations;
        private final CameraCaptureSession.StateCallback stateCallback;
        private final Executor executor;

        LegacyImpl(int sessionType, List<OutputConfig> list, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
            this.sessionType = sessionType;
            // Copies the caller's list before making it unmodifiable, so later changes by the
            // caller do not show through.
            this.outputConfigurations = Collections.unmodifiableList(new ArrayList<>(list));
            this.stateCallback = stateCallback;
            this.executor = executor;
        }

        @Override
        public final int getSessionType() {
            return this.sessionType;
        }

        @Override
        public final List<OutputConfig> getOutputConfigurations() {
            return this.outputConfigurations;
        }

        @Override
        public final CameraCaptureSession.StateCallback getStateCallback() {
            return this.stateCallback;
        }

        @Override
        public final Executor getExecutor() {
            return this.executor;
        }

        @Override
        public final InputConfig getInputConfiguration() {
            return this.inputConfig;
        }

        @Override
        public final void setSessionParameters(CaptureRequest captureRequest) {
            this.sessionParameters = captureRequest;
        }

        @Override
        public final Object getSessionConfiguration() {
            return null;
        }

        /**
         * Compares input config, session type and outputs element by element in order; session
         * parameters, state callback and executor play no part in equality.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LegacyImpl)) {
                return false;
            }
            LegacyImpl other = (LegacyImpl) obj;
            if (!Objects.equals(this.inputConfig, other.inputConfig) || this.sessionType != other.sessionType || this.outputConfigurations.size() != other.outputConfigurations.size()) {
                return false;
            }
            for (int i = 0; i < this.outputConfigurations.size(); i++) {
                if (!this.outputConfigurations.get(i).equals(other.outputConfigurations.get(i))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Mixes the same three fields that equals compares, so equal objects hash equally; (x <<
         * 5) - x is x * 31. Example with no outputs, no input and type 0: the empty list hashes to
         * 1, 1 ^ 31 = 30, 0 ^ 930 = 930, then 0 ^ 28830 = 28830.
         */
        @Override
        public final int hashCode() {
            int hash = this.outputConfigurations.hashCode() ^ 0x1f;
            InputConfig input = this.inputConfig;
            int combined = (input == null ? 0 : input.hashCode()) ^ (hash << 5) - hash;
            return this.sessionType ^ (combined << 5) - combined;
        }
    }
}
