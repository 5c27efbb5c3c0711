/*
 * Adapts a flat list of Info records into a contact list with two kinds of row: department headers
 * and people. getItemViewType picks the kind from each record's type, and getView inflates or
 * recycles the matching layout through one of two view holders and fills it. For a header, getData
 * is shown as the head count; for a person it is the phone number. The message and call icons
 * first ask for the SMS or call permission through PermissionUtil, then check the number with
 * StringUtils.isMobile before opening the SMS composer or dialing.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.Info;
import fensaro.tstcManager.util.PermissionUtil;
import fensaro.tstcManager.util.StringUtils;

import java.util.List;

/**
 * 重写 通讯录 的 adapter
 * 两种布局 标题 和展示的item
 * 标题包括有 部门名称 部门人数
 * item包括 员工名称 员工电话号码 打电话按钮 发短信按钮
 */
public class ContactAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * 标题
     */
    public static final int ITEM_TITLE = 0;
    /**
     * 简介
     */
    public static final int ITEM_INTRODUCE = 1;
    /**
     * This must equal the number of distinct values getItemViewType can return (0 and 1), or
     * ListView recycling breaks.
     */
    private static final int TYPE_COUNT = 2;
    private List<Info> list;

    /**
     * The list is kept by reference, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    public ContactAdapter(Activity context, List<Info> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The type string is parsed as an int, so a non-numeric type throws NumberFormatException.
        // A type of 1 maps to ITEM_TITLE and any other value maps to ITEM_INTRODUCE; for example,
        // type "0" gives a contact row.
        int type = Integer.valueOf(list.get(position).getType());
        return (type == ITEM_INTRODUCE ? ITEM_TITLE : ITEM_INTRODUCE);
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only hands back a convertView built for the same view type, so the tag cast
        // below matches the holder stored when that view was inflated.
        int type = getItemViewType(position);
        // 直接从控件中对view对象进行二次封装
        ViewHolder01 holder01 = null;
        ViewHolder02 holder02 = null;
        if (convertView == null) {
            switch (type) {
                case ITEM_TITLE:
                    // Header rows reuse the pop_list layout; its iv_pop icon is hidden further
                    // down.
                    convertView = mInflater.inflate(R.layout.pop_list, parent, false);
                    holder01 = new ViewHolder01(convertView);
                    convertView.setTag(holder01);
                    break;
                case ITEM_INTRODUCE:
                    convertView = mInflater.inflate(R.layout.item_contact, parent, false);
                    holder02 = new ViewHolder02(convertView);
                    convertView.setTag(holder02);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case ITEM_TITLE:
                    holder01 = (ViewHolder01) convertView.getTag();
                    break;
                case ITEM_INTRODUCE:
                    holder02 = (ViewHolder02) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        switch (type) {
            case ITEM_TITLE:
                // Every header field is set on each bind, so a recycled header row carries nothing
                // over from its previous record.
                holder01.tv_title.setText(list.get(position).getName());
                holder01.tv_title.setTypeface(Typeface.DEFAULT_BOLD);
                holder01.tv_num.setVisibility(View.VISIBLE);
                holder01.tv_num.setText("(" + list.get(position).getData() + "人)");
                holder01.rl_contact.setBackgroundColor(mContext.getResources().getColor(R.color.darkblue));
                holder01.iv_pop.setVisibility(View.GONE);
                break;
            case ITEM_INTRODUCE:
                holder02.tv_name.setText(list.get(position).getName());
                // With a null number the text and click listeners are cleared, so a recycled row
                // keeps nothing of the previous row's number.
                final String tel = list.get(position).getData();
                if (tel != null) {
                    holder02.tv_tel.setText(tel);
                    holder02.iv_msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The SMS composer opens through a smsto: view intent, with the number
                            // as the address extra and an empty body. Any exception while starting
                            // it is caught and reported as a toast.
                            PermissionUtil.verifySendSMSPermissions(mContext, new PermissionUtil.Callback() {
                                @Override
                                public void True() {
                                    if (StringUtils.isMobile(tel)) {
                                        try {
                                            Uri smsToUri = Uri.parse("smsto:");
                                            Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
                                            sendIntent.putExtra("address", tel);// 电话号码
                                            sendIntent.putExtra("sms_body", "");//短信内容
                                            sendIntent.setType("vnd.android-dir/mms-sms");
                                            mContext.startActivity(sendIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(mContext, "请打开手机自带短信功能检查", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void False() {
                                    Toast.makeText(mContext, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    holder02.iv_tel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL dials at once rather than opening the dialer, which is
                            // why the call permission is checked first.
                            PermissionUtil.verifyCallPhonePermissions(mContext, new PermissionUtil.Callback() {
                                @Override
                                public void True() {
                                    if (StringUtils.isMobile(tel)) {
                                        //用intent启动拨打电话
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                                        mContext.startActivity(intent);
                                    } else {
                                        Toast.makeText(mContext, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void False() {
                                    Toast.makeText(mContext, "没有授权可以拨打电话", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                } else {
                    holder02.tv_tel.setText("");
                    holder02.iv_msg.setOnClickListener(null);
                    holder02.iv_tel.setOnClickListener(null);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * The constructor fills the header row's fields through AnnotateUtil, using the ids in
     * pop_list.
     */
    static class ViewHolder01 {
        @BindView(id = R.id.tv_pop)
        TextView tv_title;
        @BindView(id = R.id.tv_num)
        TextView tv_num;
        @BindView(id = R.id.iv_pop)
        ImageView iv_pop;
        @BindView(id = R.id.rl_contact)
        RelativeLayout rl_contact;

        public ViewHolder01(View view) {
            AnnotateUtil.initBindView(this, view);
        }
    }

    /**
     * The constructor fills the contact row's fields through AnnotateUtil, using the ids in
     * item_contact.
     */
    static class ViewHolder02 {
        @BindView(id = R.id.tv_contact_name)
        TextView tv_name;
        @BindView(id = R.id.tv_contact_tel)
        TextView tv_tel;
        @BindView(id = R.id.iv_contact_msg)
        ImageView iv_msg;
        @BindView(id = R.id.iv_contact_tel)
        ImageView iv_tel;

        public ViewHolder02(View view) {
            AnnotateUtil.initBindView(this, view);
        }
    }
}
