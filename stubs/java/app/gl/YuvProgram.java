// Stand-in for the app's GL shader program that draws YUV frames (the renderer is not rebuilt
// here): it takes the quad and the frame planes and draws nothing.
package app.gl;

import java.nio.ByteBuffer;

public class YuvProgram {
    public static final float[] squareVertices = {-1, -1, 1, -1, -1, 1, 1, 1};

    private boolean built;

    public YuvProgram(int position) {
    }

    public void setVertices(float[] vertices) {
    }

    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
    }

    public void drawFrame(float[] mvpMatrix) {
    }

    public boolean isProgramBuilt() {
        return built;
    }

    public void buildProgram() {
        built = true;
    }
}
