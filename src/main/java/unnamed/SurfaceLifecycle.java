/*
 * Callback interface for the begin, end, pause and resume of a surface.
 */
package unnamed;

public interface SurfaceLifecycle {
 
	void begin();
	
	void end();
	
	void pause();
	
	void resume();
}
