/*
 * Wraps the stop-guide handler array as the only row of a static two-dimensional array.
 */
package unnamed;

@SuppressWarnings("unused")
public class GuideFuncRegistry extends BaseFuncGroup {
    public static final FuncItem[][] groups = new FuncItem[][] {
            StopGuideFuncRepository.stopGuideFuncs
    };
}
