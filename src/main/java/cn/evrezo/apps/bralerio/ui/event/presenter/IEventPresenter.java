/*
 * Requests for an event screen, keyed by event or main-event id, whose results arrive later
 * through IEventPresenterView.
 */
package cn.evrezo.apps.bralerio.ui.event.presenter;

public interface IEventPresenter {
     void getEventDetail2(String id);

     /**
      * The last argument is passed as the page index by EventPresenterSimple.
      */
     void getDoujinshiListRecommendByEven(String id,int pagesize,int pageoffset);

     void apiGetEventCircleList(String eventid,int pageSize);

     void getEventMainDetil(String eventid);

     void apiEventAddwannago(int eventMainId,int enabled);

     void apiEventDelwannago(int eventMainId);

    void apiGetWorksEffiche(int mainid);
}
