/*
 * Callbacks through which EventPresenterSimple delivers event-screen data on the main thread.
 */
package cn.evrezo.apps.bralerio.ui.event.presenter;

import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.EventMo;
import com.bralerio.sdk.respone.EventAddwannagoResp;
import com.bralerio.sdk.respone.EventcirclelistResp;
import com.bralerio.sdk.respone.GetEventMainDetailResp;
import com.bralerio.sdk.respone.GetWorksEfficheResp;

import java.util.List;

public interface IEventPresenterView {

    void onError();
    /**
     * EventPresenterSimple passes 0 when the event detail is missing and 1 when the recommendation
     * list is missing.
     */
    void  onEmpty(int code);

    void setEventDetail2(EventMo eventMo);

    void setRecommendList(int total, List<DoujinshiMo> doujinshiMoList);

    void setEventCircleList(int total, List<EventcirclelistResp.ResultBean> circleMoList);

    void setEventMainDetail(GetEventMainDetailResp.ResultBean eventMainDetailMo);


    void addWantGo(EventAddwannagoResp.ResultBean resultBean);

    void delWantGo(EventAddwannagoResp.ResultBean resultBean);

    /**
     * May be called with null when the response carries no result.
     */
    void setWorksEffiche(List<GetWorksEfficheResp.ResultBean> resultBeans);
}
