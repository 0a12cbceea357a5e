/*
 * Callback interface for the creation, change, pause and resume of rendering.
 */
package unnamed;

public interface RenderLifecycle {

	void onRenderCreate();
	
	void onRenderChange();
	
	void onRenderPause();
	
	void onRenderResume();

}
