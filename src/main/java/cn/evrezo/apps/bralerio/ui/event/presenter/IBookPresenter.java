/*
 * Requests for a work's detail screen, each keyed by the work id, with results delivered later
 * through IBookPresenterView callbacks instead of return values.
 */
package cn.evrezo.apps.bralerio.ui.event.presenter;

public interface IBookPresenter {

    void apiDoujinshiGetDoujinshiExtraList(int doujinshiId);

    void apiDoujinshiGetDoujinshiDetail(int doujinshiId);

    void apiGetDoujinshiEventList(int doujinshiId);

    void apiGetDoujinshiSamplePicList(int doujinshiId);

    void apiWorksrepoGetrepo(int doujinshiId,int pageNo,int pagesize, String userid);

    void apiGetDoujinshiAuthorList(int doujinshiId);
}
