/*
 * Produces the search result list state both as a broadcast intent and as a protocol model. With a
 * session set, toIntent copies every field from stateModel. Otherwise it derives the same extras
 * from the raw ints given to the first constructor. parseToAidlModel always returns stateModel,
 * which for the int constructor is the default-constructed instance.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspSendSearchResultListStateModel;

public class SearchResultListAction
  extends BaseAction
  implements ProtocolModelProvider, IntentProvider
{
  private int backState;
  private int choice;
  private int listState;
  private int pageCount;
  private int pageIndex;
  private int poiNum;
  private RspSendSearchResultListStateModel stateModel = new RspSendSearchResultListStateModel();
  
  public SearchResultListAction(int poiNum, int choice, int listState, int backState, int pageIndex, int pageCount)
  {
    this.poiNum = poiNum;
    this.listState = listState;
    this.backState = backState;
    this.pageIndex = pageIndex;
    this.pageCount = pageCount;
    this.choice = choice;
  }
  
  public SearchResultListAction(RspSendSearchResultListStateModel stateModel)
  {
    this.stateModel = stateModel;
  }
  
  @Override
  public Intent toIntent()
  {
    if (isSessionSet())
    {
      // Reached only if the model constructor was given null, since the field starts non-null.
      if (this.stateModel == null) {
        return null;
      }
      Intent intent = new Intent();
      // Both branches use the same KEY_TYPE value, so receivers see one message type whichever
      // source filled the extras.
      intent.putExtra("KEY_TYPE", 12201);
      intent.putExtra("EXTRA_POINUM", this.stateModel.getPoinum());
      intent.putExtra("EXTRA_BACK", this.stateModel.getBack());
      intent.putExtra("EXTRA_IS_LIST_TOP", this.stateModel.getIsListTop());
      intent.putExtra("EXTRA_IS_LIST_BOTTOM", this.stateModel.getIsListBottom());
      intent.putExtra("EXTRA_PLAN_ROUTE", this.stateModel.getPlanRoute());
      intent.putExtra("EXTRA_IS_FIRST_PAGE", this.stateModel.getIsFirstPage());
      intent.putExtra("EXTRA_IS_LAST_PAGE", this.stateModel.getIsLastPage());
      intent.putExtra("EXTRA_CHOICE", this.stateModel.getChoice());
      return intent;
    }
    Intent intent = new Intent();
    intent.putExtra("KEY_TYPE", 12201);
    intent.putExtra("EXTRA_POINUM", this.poiNum);
    // A back operation carries no list or page state
    if (this.backState == 2)
    {
      intent.putExtra("EXTRA_BACK", true);
      return intent;
    }
    intent.putExtra("EXTRA_BACK", false);
    // listState 1 marks the top and 2 marks the bottom; any other value leaves both extras out of
    // the intent.
    switch (this.listState)
    {
    case 1: 
      intent.putExtra("EXTRA_IS_LIST_TOP", true);
      intent.putExtra("EXTRA_IS_LIST_BOTTOM", false);
      break;
    case 2: 
      intent.putExtra("EXTRA_IS_LIST_TOP", false);
      intent.putExtra("EXTRA_IS_LIST_BOTTOM", true);
      break;
    default: 
      break;
    }
    // Only backState 1 sets EXTRA_PLAN_ROUTE true; backState 2 has already returned above.
    if (this.backState == 1) {
      intent.putExtra("EXTRA_PLAN_ROUTE", true);
    } else {
      intent.putExtra("EXTRA_PLAN_ROUTE", false);
    }
    if (this.pageIndex == 1) {
      intent.putExtra("EXTRA_IS_FIRST_PAGE", true);
    } else {
      intent.putExtra("EXTRA_IS_FIRST_PAGE", false);
    }
    // The last page is the one where pageIndex equals pageCount. So pageIndex 1 of pageCount 1 is
    // both the first and last page, while 2 of 3 is neither.
    if (this.pageCount - this.pageIndex == 0) {
      intent.putExtra("EXTRA_IS_LAST_PAGE", true);
    } else {
      intent.putExtra("EXTRA_IS_LAST_PAGE", false);
    }
    intent.putExtra("EXTRA_CHOICE", this.choice);
    return intent;
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    return this.stateModel;
  }
}
