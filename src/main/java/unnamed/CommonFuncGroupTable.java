package unnamed;

/**
 * The common module's rows, in CommonModuleFunc order: system launcher, USB disk path, USB device
 * changed, auto status. Only the USB disk paths have entries.
 */
public class CommonFuncGroupTable extends BaseFuncGroup {
    public static final FuncItem[][] funcTable = new FuncItem[][]{
            new FuncItem[0],
            PathFuncRepository.pathFuncGroups,
            new FuncItem[0],
            new FuncItem[0],
    };
}
