package fensaro.tstcManager.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.util.Constants;

public class SetActivity extends ActivityEx{
	private TextView btnsave;
	private EditText et_iP;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		ExitApplication.getInstance().addActivity(this);

		btnsave=(TextView) findViewById(R.id.btnsave);
		et_iP=(EditText) findViewById(R.id.et_iP);
		SharedPreferences sp = getSharedPreferences("USER_CONFIG",
				MODE_PRIVATE);
		String ip=sp.getString("IP", "");
			// With no saved address, the default server_ip string is shown, matching the fallback
			// LoginActivity uses.
			if(TextUtils.isEmpty(ip)){
				et_iP.setText(getString(R.string.server_ip));
			}else {
				et_iP.setText(ip);
			}		btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The prefix check uses the trimmed text, while the untrimmed text is what gets
				// stored.
				if(!et_iP.getText().toString().trim().startsWith("http://")){
					showToast("IP地址有误,请重新填写");
				}else {
					SharedPreferences sharedPreferences=getSharedPreferences("USER_CONFIG", MODE_PRIVATE);
					SharedPreferences.Editor  editor = sharedPreferences.edit();
					editor.putString("IP", et_iP.getText().toString());
					editor.commit();
					// Also updates the static path, so requests in this process use the new
					// address straight away.
					Constants.SERVER_PATH = et_iP.getText().toString();
					if (Constants.SERVER_PATH != null) {
						showToast("保存成功");
						finish();
					}

				}
			}
		});

	}
}
