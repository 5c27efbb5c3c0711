/*
 * Shows ticket types in a pull-to-refresh grid and opens EntryActivity for a tapped type. initView
 * wires the listeners and calls loadData, which asks VolleyOpenApi.TotalTicketTypeData for data.
 * On success it stores the list and installs EntryAdapter3; on failure it shows the fail text.
 * Both paths end the refresh animation and close the dialog. The item-click handler indexes the
 * stored list and passes the type's code as the "typeCode" extra, which EntryActivity reads.
 */
package fensaro.tstcManager.home.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.TotalTicketTypeDaya;
import fensaro.tstcManager.view.RefreshableView;

import java.util.List;

public class TicketEntryActivity extends ActivityEx implements RefreshableView.RefreshListener, View.OnClickListener {
    @BindView(id = R.id.refresh_entry)
    private RefreshableView mRefreshableView;
    @BindView(id = R.id.gv_entry)
    private GridView gv_entry;
    @BindView(id = R.id.tv_entry_empty)
    private TextView tv_entry_empty;
    @BindView(id = R.id.tv_title)
    private TextView tv_title;
    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    private Activity mActivity;
    /**
     * Assigned only on a successful load and shared by reference with EntryAdapter3, so a click
     * position indexes exactly the list the grid shows.
     */
    private List<TotalTicketTypeDaya.GetTicketTypeDataResultBean> getTicketTypeDataResult;
    public final static int Refresh = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_ticket_entry);
        ExitApplication.getInstance().addActivity(this);
        AnnotateUtil.initBindView(this);

        initView();
    }

    private void initView() {
        btn_return.setOnClickListener(this);
        tv_title.setText(R.string.spot);
        mRefreshableView.setRefreshListener(this);

        // The first load starts before the click listener is attached; no cell can be clicked
        // until a load succeeds, because the grid has no adapter before then.
        loadData();

        //点击当前类型的景点
        gv_entry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is non-null whenever cells exist, since the adapter is built from it.
                // The size check guards against an empty result. The typeCode passed here selects
                // which detail rows EntryActivity loads.
                if (getTicketTypeDataResult.size() != 0) {
                    String typeCode = getTicketTypeDataResult.get(position).getTicketTypeCode();
                    Intent intent=new Intent(mActivity,EntryActivity.class);
                    intent.putExtra("typeCode",typeCode);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    private void loadData() {

        showProgressDialog(getString(R.string.loading));
        VolleyOpenApi.TotalTicketTypeData(this, new VolleyOpenApi.Callback<TotalTicketTypeDaya>() {
            @Override
            public void onSuccess(TotalTicketTypeDaya bean) {
                // A null bean or null list shows the fail text, but the previous list and adapter
                // stay in place, so old cells remain clickable. An empty list installs an empty
                // grid without showing the empty text.
                if(bean!=null&&bean.getGetTicketTypeDataResult()!=null){
                    getTicketTypeDataResult = bean.getGetTicketTypeDataResult();
                    EntryAdapter3 adapter3 = new EntryAdapter3(mActivity, getTicketTypeDataResult);
                    gv_entry.setAdapter(adapter3);
                }else{
                    tv_entry_empty.setVisibility(View.VISIBLE);
                    tv_entry_empty.setText(getString(R.string.fail));
                }

                // finishRefresh runs only while the refresh view is on screen; the dialog is
                // closed on both paths.
                if(mRefreshableView.isShown()){
                    mRefreshableView.finishRefresh();
                }
                closeProgressDialog();
            }

            @Override
            public void onFail(ActivityEx activity) {
                tv_entry_empty.setVisibility(View.VISIBLE);
                tv_entry_empty.setText(getString(R.string.fail));
                if(mRefreshableView.isShown()){
                    mRefreshableView.finishRefresh();
                }
                closeProgressDialog();
            }
        });

    }


    //下拉刷新
    @Override
    public void onRefresh(RefreshableView view) {
        // A pull reloads and reopens the progress dialog; only the load callbacks end the
        // animation, with no timed fallback.
        loadData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }

    }
}
