/* Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView: a plain GLSurfaceView. No renderer is
 * set (there is no native engine to draw), so no GL thread is started. */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }
}
