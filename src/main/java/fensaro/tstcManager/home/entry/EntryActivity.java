/*
 * Shows the ticket-type detail rows for one type code, which arrives in the launching Intent's
 * "typeCode" extra, in a pull-to-refresh list. onCreate binds the annotated views, and initView
 * then registers the listeners, reads the extra and calls loadData. loadData shows a progress
 * dialog and passes the encoded code to VolleyOpenApi.TotalTicketData. Its callbacks either
 * install an EntryAdapter2 over the returned rows or show the failure text. On every outcome they
 * end the refresh animation and close the dialog. The Handler drives the Refresh timeout, and it
 * can also build an EntryAdapter list from a message payload.
 */
package fensaro.tstcManager.home.entry;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.Getcustomernum;
import fensaro.tstcManager.view.RefreshableView;

import java.util.List;

public class EntryActivity extends ActivityEx implements RefreshableView.RefreshListener, View.OnClickListener {
    @BindView(id = R.id.refresh_entry)
    private RefreshableView mRefreshableView;
    @BindView(id = R.id.lv_entry)
    private ListView mListView;
    @BindView(id = R.id.tv_entry_empty)
    private TextView tv_entry_empty;
    @BindView(id = R.id.tv_title)
    private TextView tv_title;
    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    private Activity mActivity;
    /**
     * Holds the list last delivered to the Handler's case 1; the same list object is handed to
     * EntryAdapter.
     */
    private List<Getcustomernum.Getcustomernumfortype.CustomerNum> customernum;
    /**
     * Message code that ends the pull-to-refresh animation; value 5 keeps it apart from codes 0, 1
     * and 2 in the same switch.
     */
    public final static int Refresh = 5;
    /**
     * Created with the activity on the main thread, so this no-argument Handler uses the main
     * Looper and handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Refresh:
                    mRefreshableView.finishRefresh();
                    break;

                case 0:
                    closeProgressDialog();
                    Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
                    tv_entry_empty.setVisibility(View.VISIBLE);
                    tv_entry_empty.setText(getString(R.string.fail));
                    break;

                case 2:
                    closeProgressDialog();
                    Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                    tv_entry_empty.setVisibility(View.VISIBLE);
                    tv_entry_empty.setText(getString(R.string.empty));
                    break;

                case 1:
                    closeProgressDialog();
                    tv_entry_empty.setVisibility(View.GONE);
                    // msg.obj must be a List of CustomerNum; the unchecked cast only verifies that
                    // it is a List.
                    customernum = (List<Getcustomernum.Getcustomernumfortype.CustomerNum>) msg.obj;
                    EntryAdapter mAdapter = new EntryAdapter(mActivity, customernum);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    break;
            }

        }

    };
    StringRequest request = null;
    private String typeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_entry);
        ExitApplication.getInstance().addActivity(this);
        AnnotateUtil.initBindView(this);

        initView();
    }

    private void initView() {
        btn_return.setOnClickListener(this);
        tv_title.setText(R.string.spot);
        mRefreshableView.setRefreshListener(this);

        // typeCode is null if the launching Intent lacks the extra; it must be read before
        // loadData, which sends it.
        typeCode=getIntent().getStringExtra("typeCode");

        loadData();
    }

    private void loadData() {
        showProgressDialog(getString(R.string.loading));

        // Percent-encodes the code so characters such as spaces or non-ASCII text are escaped
        // before it is passed as TotalTicketData's last argument.
        String code = Uri.encode(typeCode, "utf-8");

        VolleyOpenApi.TotalTicketData(this, new VolleyOpenApi.Callback<ToalTicketDetail>() {
            @Override
            public void onSuccess(ToalTicketDetail bean) {
                // A null bean or null result list counts as failure. An empty list changes
                // nothing, so the previous adapter and the empty text stay as they were. Nothing
                // on this path hides tv_entry_empty again.
                if(bean!=null&&bean.getGetTicketTypeDataDetailResult()!=null){
                    List<ToalTicketDetail.GetTicketTypeDataDetailResultBean> list = bean.getGetTicketTypeDataDetailResult();
                    if (list != null && list.size() != 0) {
                        EntryAdapter2 adapter2 = new EntryAdapter2(mActivity, list);
                        mListView.setAdapter(adapter2);
                    }
                }else{
                    tv_entry_empty.setVisibility(View.VISIBLE);
                    tv_entry_empty.setText(getString(R.string.fail));

                }
                // finishRefresh runs only while the refresh view is on screen; the progress dialog
                // is closed on every path.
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
        },code);
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshableView view) {
        // Schedules Refresh two seconds out, so the animation ends through the Handler even if the
        // request is still pending. For example, if a request takes 5 s, the animation stops at 2
        // s and the list updates at 5 s; a faster reply ends it sooner from the callback.
        mHandler.sendEmptyMessageDelayed(Refresh, 2 * 1000);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                // The return button just closes this screen.
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
    }
}
