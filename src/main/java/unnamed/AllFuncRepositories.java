package unnamed;

/**
 * Group of the vehicle module function repositories.
 */
public class AllFuncRepositories extends BaseFuncGroup {
  /**
   * Holds references to the repositories' own arrays, so handlers appear in exactly the order
   * declared there.
   */
  public static final FuncItem[][] ALL_GROUPS = new FuncItem[][]{
    SetLampStatusFuncRepository.GROUPS
    , AccOffOnFuncRepository.RECEIVERS
    , ExtDashBoardFuncRepository.ACTIONS
  };
}
