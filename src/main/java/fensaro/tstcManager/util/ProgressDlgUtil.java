/*
 * Keeps a single spinner dialog in a static field. Showing while one exists is ignored, new
 * message included. Stopping dismisses the dialog and clears the field, so the next show builds a
 * fresh one.
 */
package fensaro.tstcManager.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDlgUtil {
static ProgressDialog progressDlg=null;
	
	public static void showProgressDlg(String strMessage,Context ctx)
	{
		if(progressDlg==null)
		{
			progressDlg=new ProgressDialog(ctx);
			progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDlg.setMessage(strMessage);
			progressDlg.setIndeterminate(false);
			progressDlg.setCancelable(false);
			progressDlg.show();
		}
	}
	
	public static void stopProgressDlg()
	{
		if(progressDlg!=null)
		{
			progressDlg.dismiss();
			progressDlg=null;
		}
	}

}
