/*
 * Callbacks through which a book presenter hands each fetched part of a work's detail screen to
 * the screen, on the main thread in BookPresenterSimple.
 */
package cn.evrezo.apps.bralerio.ui.event.presenter;

import com.bralerio.sdk.WorksrepoGetrepoResp;
import com.bralerio.sdk.model.DoujinshiDetailMo;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.ExtraMo;
import com.bralerio.sdk.respone.GetDoujinshiAuthorListResp;
import com.bralerio.sdk.respone.GetDoujinshiSamplePicResp;

import java.util.List;

public interface IBookPresenterView {

    void onError();
    void  onEmpty(int code);

    /**
     * BookPresenterSimple calls this only after the works-repo request completes without error.
     */
    void refreshComplete();

    void setExtraData(List<ExtraMo> extraMoList);

    void setDoujinshiData(DoujinshiDetailMo doujinshiDetailMo);

    void setDoujinshiEventListData(List<DoujinshiMo.EventData> eventData);

    void setBookPreviewImageList(List<GetDoujinshiSamplePicResp.ResultBean> previewList);

    /**
     * Receives an empty list after a failed works-repo request.
     */
    void setWorksRepo(List<WorksrepoGetrepoResp.ResultBean> resultBeans);

    void setDoujinshiAuthorList(List<GetDoujinshiAuthorListResp.ResultBean> resultBeans);
}
