/*
 * Gathers six function arrays, among them the location and map-match arrays defined in this
 * package, into one static two-dimensional array.
 */
package unnamed;

public class FuncRegistry extends BaseFuncGroup {
    public static final FuncItem[][] fusionGroups = new FuncItem[][]{
            SignalTypeMappers.signalTypeFuncs,
            ChannelIdMappers.channelIdFuncs,
            SnrForShowFuncs.snrForShowFuncs,
            MountAngleDefaults.mountAngleFuncs,
            LocationFuncRepository.locationFuncs,
            MapMatchFeedbackFuncRepository.mapMatchFuncs,
    };
}
