/*
 * Resolves GLES20, GLES31 and GLES11Ext enum values once in a static initializer and serves them
 * through getters. trueValue, falseValue, clampToEdge, nearest and linear take the raw GLES20
 * values. Every other stored field holds the result of GlLookup.of on its GLES constant.
 */
package graphics.constants;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES31;

import gl.lookup.GlLookup;

public final class GlConstants {

    /**
     * Each field is final and assigned exactly once in the static block below, so a getter cannot
     * return an unset value.
     */
    private static final int trueValue;
    private static final int falseValue;
    private static final int floatType;
    private static final int triangleStrip;
    private static final int textureUnit0;
    private static final int texture2D;
    private static final int minFilter;
    private static final int magFilter;
    private static final int wrapS;
    private static final int wrapT;
    private static final int clampToEdge;
    /**
     * Stored as float: the int GLES constants widen to float, so callers get float filter values
     * for these two.
     */
    private static final float nearest;
    private static final float linear;
    private static final int compileStatus;
    private static final int linkStatus;
    private static final int vertexShader;
    private static final int fragmentShader;

    static {
        // The boolean values skip GlLookup.of, as do clampToEdge, nearest and linear below.
        trueValue = GLES20.GL_TRUE;
        falseValue = GLES20.GL_FALSE;
        GlLookup.of(GLES31.GL_SHADER_STORAGE_BUFFER);
        GlLookup.of(GLES20.GL_UNSIGNED_BYTE);
        floatType = GlLookup.of(GLES20.GL_FLOAT);
        GlLookup.of(GLES20.GL_RGBA);
        GlLookup.of(GLES20.GL_TRIANGLES);
        GlLookup.of(GLES20.GL_TRIANGLE_FAN);
        triangleStrip = GlLookup.of(GLES20.GL_TRIANGLE_STRIP);
        textureUnit0 = GlLookup.of(GLES20.GL_TEXTURE0);
        texture2D = GlLookup.of(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        minFilter = GlLookup.of(GLES20.GL_TEXTURE_MIN_FILTER);
        magFilter = GlLookup.of(GLES20.GL_TEXTURE_MAG_FILTER);
        wrapS = GlLookup.of(GLES20.GL_TEXTURE_WRAP_S);
        wrapT = GlLookup.of(GLES20.GL_TEXTURE_WRAP_T);
        clampToEdge = GLES20.GL_CLAMP_TO_EDGE;
        nearest = GLES20.GL_NEAREST;
        linear = GLES20.GL_LINEAR;
        GlLookup.of(GLES20.GL_FRAMEBUFFER);
        GlLookup.of(GLES20.GL_FRAMEBUFFER_COMPLETE);
        GlLookup.of(GLES20.GL_COLOR_ATTACHMENT0);
        // Query names for the shader compile and program link status checks (glGetShaderiv and
        // glGetProgramiv).
        compileStatus = GlLookup.of(GLES20.GL_COMPILE_STATUS);
        linkStatus = GlLookup.of(GLES20.GL_LINK_STATUS);
        vertexShader = GlLookup.of(GLES20.GL_VERTEX_SHADER);
        fragmentShader = GlLookup.of(GLES20.GL_FRAGMENT_SHADER);
    }

    public static int getClampToEdge() {
        return clampToEdge;
    }

    public static int getCompileStatus() {
        return compileStatus;
    }

    public static int getFloatType() {
        return floatType;
    }

    public static int getFragmentShader() {
        return fragmentShader;
    }

    public static float getLinear() {
        return linear;
    }

    public static int getLinkStatus() {
        return linkStatus;
    }

    public static float getNearest() {
        return nearest;
    }

    public static int getFalseValue() {
        return falseValue;
    }

    public static int getTextureUnit0() {
        return textureUnit0;
    }

    public static int getTexture2D() {
        return texture2D;
    }

    public static int getMagFilter() {
        return magFilter;
    }

    public static int getMinFilter() {
        return minFilter;
    }

    public static int getWrapS() {
        return wrapS;
    }

    public static int getWrapT() {
        return wrapT;
    }

    public static int getTriangleStrip() {
        return triangleStrip;
    }

    public static int getTrueValue() {
        return trueValue;
    }

    public static int getVertexShader() {
        return vertexShader;
    }

}
