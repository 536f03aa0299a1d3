/*
 * Holds OpenGL ES 2.0 state: shader handles, two 4x4 matrices and a direct native-order buffer
 * filled from a fixed vertex table, plus static helpers that compile a shader and turn a pending
 * GL error into an exception.
 */
package app;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlUtils {
    private static final float[] QUAD_VERTICES = {-1.0f, -1.0f, 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    int programHandle;
    int positionHandle;
    int texCoordHandle;
    int textureHandle;
    int matrixHandle;
    float[] modelMatrix;
    float[] projectionMatrix;
    int textureId;
    int drawCount;
    FloatBuffer vertexBuffer;

    /**
     * Returns the new shader handle, or deletes it and returns 0 when glGetShaderiv reports zero
     * for the queried parameter, so callers must test for 0.
     */
    static int loadShader(int i, String str) {
        int glCreateShader = GLES20.glCreateShader(i);
        checkGlError("glCreateShader type=" + i);
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        GLES20.glGetShaderiv(glCreateShader, 35713, iArr, 0);
        if (iArr[0] == 0) {
            GLES20.glDeleteShader(glCreateShader);
            return 0;
        }
        return glCreateShader;
    }

    public GlUtils(int i) {
        float[] fArr = new float[16];
        this.projectionMatrix = fArr;
        this.modelMatrix = new float[16];
        this.textureId = -12345;
        this.drawCount = 0;
        // 20 floats << 2 gives 80 bytes, four per float, and GL reads a direct buffer in native
        // byte order.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(QUAD_VERTICES.length << 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = asFloatBuffer;
        // put leaves the position at 20, so it is rewound to 0 for later reads from the start.
        asFloatBuffer.put(QUAD_VERTICES).position(0);
        Matrix.setIdentityM(fArr, 0);
    }

    public static void checkGlError(String str) {
        int glGetError = GLES20.glGetError();
        // Zero means no error; only one error flag is read per call.
        if (glGetError != 0) {
            throw new RuntimeException(str + ": glError " + glGetError);
        }
    }
}
