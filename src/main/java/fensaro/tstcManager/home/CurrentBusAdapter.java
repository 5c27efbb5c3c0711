/*
 * Shows one list row per lane (a CarChannel) with its name, in and out counts, current direction
 * and action buttons, and sends lane-direction commands to the server. Tapping a button checks the
 * cached menu list (menuBeans, loaded by getList from the constructor) for the "operative/traffic"
 * entry. If it is there, showDialog asks for confirmation. On confirm it builds the request URL
 * into the shared url field, and getData sends a Volley GET. A successful reply sends message 4 to
 * the handler given at construction.
 */
package fensaro.tstcManager.home;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.MenuListBean;
import fensaro.tstcManager.base.MyAdapter;
import fensaro.tstcManager.bean.CarChannel;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.alraria.sample.util.CacheHelper;

public class CurrentBusAdapter extends MyAdapter<CarChannel> {
    private Handler handler;
    /**
     * Written by the confirm click in showDialog just before getData reads it, so it always holds
     * the last command sent.
     */
    private String url = "";
    private ActivityEx mActivity;
    /**
     * Menu entries the user may open; null until getList's handler receives a non-null cached
     * result, and while null every button tap does nothing, not even the "no permission" toast.
     */
    private List<MenuListBean> menuBeans;
    //定义一个Boolean变量，初始化为false，默认暂无权限
    private boolean isAllow = false;

    /**
     * Leaves handler, mActivity and menuBeans null and never loads the menu cache, so rows built
     * this way cannot run any command.
     */
    public CurrentBusAdapter(Context context, List<CarChannel> list) {
        super(context, list);
    }

    /**
     * The context must be an ActivityEx, or the cast throws ClassCastException; the menu cache
     * load starts here so permissions are known before the first tap.
     */
    public CurrentBusAdapter(Context context, List<CarChannel> list, Handler handler) {
        super(context, list);
        this.handler = handler;
        mActivity = (ActivityEx) context;
        getList();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.current_bus_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The lane name is reused for the row label, the dialog prompt and the devname query
        // parameter, which is why it is captured as final for the listeners.
        final String content = mList.get(position).getDEV_NAME();

        holder.tv_current_bus_item_road.setText("车道" + content);
        holder.tv_current_bus_item_road.getText().toString().trim();
        holder.tv_current_bus_item_entry.setText("驶入" + "\t" + mList.get(position).getInCount());
        holder.tv_current_bus_item_exit.setText("驶出" + "\t" + mList.get(position).getOutCount());

        // Must run after the counts are set, because setTextStyle colours the text already in the
        // view from index 2 on.
        setTextStyle(holder.tv_current_bus_item_exit);
        setTextStyle(holder.tv_current_bus_item_entry);

        //车道的当前方向
        final int nowdirection = mList.get(position).getNOWDIRECTION();
        // Only 1 (in) and 2 (out) are mapped; any other value writes nothing, so the view keeps
        // whatever text it already showed.
        if (nowdirection == 1) {
            holder.tv_current_bus_item_directy.setText("驶入");
        } else if (nowdirection == 2) {
            holder.tv_current_bus_item_directy.setText("驶出");
        }

        //按钮显示逻辑：1、2显示“更改方向”和“锁定方向”，3只显示“解除锁定”
        int changeType = mList.get(position).getChangeType();
        // Visibility is set only for types 1, 2 and 3; for any other value the three buttons keep
        // the visibility they already had.
        if (changeType == 1 || changeType == 2) {
            holder.btn_current_bus_item_change.setVisibility(View.VISIBLE);
            holder.btn_current_bus_item_lock.setVisibility(View.VISIBLE);
            holder.btn_current_bus_item_unlock.setVisibility(View.GONE);
        } else if (changeType == 3) {
            holder.btn_current_bus_item_change.setVisibility(View.GONE);
            holder.btn_current_bus_item_lock.setVisibility(View.GONE);
            holder.btn_current_bus_item_unlock.setVisibility(View.VISIBLE);
        }

        // The same permission scan is repeated in all three listeners: isAllow turns true if any
        // menu URL equals "operative/traffic", and empty URLs are skipped.
        holder.btn_current_bus_item_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //判定Boolean变量
                if (menuBeans != null) {
                    for (int i = 0; i < menuBeans.size(); i++) {
                        final String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl)) {
                            if (menuUrl.equals("operative/traffic")) {
                                //菜单地址与“交通动态监控”一致，为true，有权限
                                isAllow = true;
                            }
                        }
                    }
                    //对Boolean变量进行判定，有权限
                    if (isAllow) {
                        // The button's visible label is what selects the action later, so it must
                        // match the exact strings tested in showDialog and getData.
                        final String text = ((Button) v).getText().toString();
                        showDialog(text, nowdirection, content, (Button) v);
                        // Reset so the next tap has to pass the menu scan again.
                        isAllow = false;
                    } else {
                        mActivity.showToast("暂无权限操作");
                    }
                }
            }
        });
        holder.btn_current_bus_item_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (menuBeans != null) {
                    //判定Boolean变量
                    for (int i = 0; i < menuBeans.size(); i++) {
                        final String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl)) {
                            if (menuUrl.equals("operative/traffic")) {
                                //菜单地址与“交通动态监控”一致，为true，有权限
                                isAllow = true;
                            }
                        }
                    }
                    //对Boolean变量进行判定，有权限
                    if (isAllow) {
                        final String text = ((Button) v).getText().toString();
                        showDialog(text, nowdirection, content, (Button) v);
                        isAllow = false;
                    } else {
                        mActivity.showToast("暂无权限操作");
                    }
                }
            }
        });
        holder.btn_current_bus_item_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (menuBeans != null) {
                    //判定Boolean变量
                    for (int i = 0; i < menuBeans.size(); i++) {
                        final String menuUrl = menuBeans.get(i).getMenuUrl();
                        if (!TextUtils.isEmpty(menuUrl)) {
                            if (menuUrl.equals("operative/traffic")) {
                                //菜单地址与“交通动态监控”一致，为true，有权限
                                isAllow = true;
                            }
                        }
                    }
                    //对Boolean变量进行判定，有权限
                    if (isAllow) {
                        final String text = ((Button) v).getText().toString();
                        showDialog(text, nowdirection, content, (Button) v);
                        isAllow = false;
                    } else {
                        mActivity.showToast("暂无权限操作");
                    }
                }
            }
        });
        return convertView;
    }

    public void showDialog(final String text, final int nowdirection, final String content, Button tv) {
        // The dialog is shown first and its window content is then replaced with dialog_item, so
        // the prompt and both actions are found through the window, not the builder.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_item);
        TextView tv_road = (TextView) window.findViewById(R.id.tv_dialog_road);
        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_dialog_confirm);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        // A label other than the three known ones leaves the prompt text as it is in the layout.
        if (text.equals("更改方向")) {
            tv_road.setText("确定更改车道" + content + "的方向吗？");
        } else if (text.equals("锁定方向")) {
            tv_road.setText("确定锁定车道" + content + "的方向吗？");
        } else if (text.equals("解除锁定")) {
            tv_road.setText("确定解除车道" + content + "的手动控制吗？");
        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label also picks the endpoint; an unknown label keeps the previous value of
                // url as the path, before the prefix below is added again.
                if (text.equals("更改方向")) {
                    url = Constants.ChangeDireciton;
                } else if (text.equals("锁定方向")) {
                    url = Constants.LockDireciton;
                } else if (text.equals("解除锁定")) {
                    url = Constants.UnLockDireciton;
                }
                // Example: lane "3", direction 1 and saved user "a b" give IP + endpoint +
                // "?devname=3&direction=1&loginName=a%20b"; only the login name goes through
                // Uri.encode.
                url = CommonUtils.getIP(mActivity) + url + "?devname=" + content + "&direction=" + nowdirection + "&loginName=" + Uri.encode((String) SharedPreferencesUtils.getParam(mActivity, "user", ""));
                // run() is called directly, so getData queues the request on the click's thread
                // before the dialog is dismissed.
                new Runnable() {
                    public void run() {
                        getData(url, text);
                    }
                }.run();
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Runs as soon as the dialog is opened, not after a command succeeds, and rebinds every
        // visible row.
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @BindView(id = R.id.tv_current_bus_item_road)
        TextView tv_current_bus_item_road;

        @BindView(id = R.id.tv_current_bus_item_entry)
        TextView tv_current_bus_item_entry;

        @BindView(id = R.id.tv_current_bus_item_exit)
        TextView tv_current_bus_item_exit;

        @BindView(id = R.id.tv_current_bus_item_directy)
        TextView tv_current_bus_item_directy;

        @BindView(id = R.id.btn_current_bus_change)
        Button btn_current_bus_item_change;

        @BindView(id = R.id.btn_current_bus_lock)
        Button btn_current_bus_item_lock;

        @BindView(id = R.id.btn_current_bus_unlock)
        Button btn_current_bus_item_unlock;


        public ViewHolder(View view) {
            AnnotateUtil.initBindView(this, view);
        }
    }

    /**
     * Example: "驶入\t12" has length 5, so the span covers indexes 2 to 5 and colours the tab and
     * the count but not the two-character label.
     */
    private void setTextStyle(TextView tv) {
        String text = tv.getText().toString();
        SpannableStringBuilder styled = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF65DAFD);
        styled.setSpan(colorSpan, 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
        tv.setText(styled);

    }

    /**
     * Volley delivers both callbacks on the main thread, so the toasts and the handler message can
     * touch the UI directly.
     */
    private void getData(String url, final String text) {
        RequestQueue queue = RequestManager.getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                boolean succeeded = false;
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // Each action answers with its own boolean key. getBoolean throws
                    // JSONException if the key for the chosen label is missing, and that exception
                    // is only printed, so the user sees nothing.
                    if (text.equals("更改方向")) {
                        succeeded = jsonObject.getBoolean("GetUpdateInfoByChangeDirecitonResult");
                    } else if (text.equals("锁定方向")) {
                        succeeded = jsonObject.getBoolean("GetUpdateInfoByLockDirecitonResult");
                    } else if (text.equals("解除锁定")) {
                        succeeded = jsonObject.getBoolean("GetUpdateInfoByUnLockDirecitonResult");
                    }
                    if (succeeded) {
                        // Message 4 goes to the handler passed to the three-argument constructor,
                        // so success needs that constructor.
                        handler.sendEmptyMessage(4);//更新方向
                    } else {
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The toast shows the VolleyError's own text for network or HTTP failures.
                Toast.makeText(mContext, volleyError.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        queue.add(stringRequest);
    }

    private void getList() {
        // Reads the JSON cached under "list" and parses it into MenuListBean objects; a null
        // result leaves any earlier menuBeans in place.
        CacheHelper.init(mContext).getJson("list", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = (String) msg.obj;
                if (result != null) {
                    Gson gson = new Gson();
                    menuBeans = gson.fromJson(result, new TypeToken<ArrayList<MenuListBean>>() {
                    }.getType());
                }
            }
        });
    }
}
