/*
 * List adapter that shows e-card images loaded by URL through Picasso. Each row shows a loading
 * spinner until the image arrives; on success the spinner is hidden, and on failure a toast is
 * shown.
 */
package ixvofen.guruquiz_SPM_math;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EcardAdpater extends BaseAdapter {
	private Context mContext;
	private List<EcardsPojo> mMessage;
	private String url;

	public EcardAdpater(Context context,ArrayList<EcardsPojo> eCards) {
		super();
		this.mContext = context;
		this.mMessage = eCards;
		
	}
	
	@Override
	public View getView(int position, View reuseableView, ViewGroup par) {
		// Every call inflates a new row and never reuses reuseableView, so each bind starts with
		// the spinner visible.
		final View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ecard_item, null);
		ImageView mImageView = (ImageView)view.findViewById(R.id.message_icon);
		
		EcardsPojo message = mMessage.get(position);

		
		try {
			url = message.getImgUrl();
			// The load runs asynchronously. The callback captures this row's view, so hiding the
			// spinner acts on the row that asked for the image.
			Picasso.with(mContext).load(Uri.parse(url).toString()).into(mImageView, new Callback() {
				@Override
				public void onSuccess() {
					view.findViewById(R.id.progressBarLoading).setVisibility(View.GONE);
				}
				
				@Override
				public void onError() {
					Toast.makeText(mContext, "Unable to load Image!", Toast.LENGTH_LONG).show();
				}
			});
		
		} catch (Exception e) {
			// A failure while starting the load, such as a null URL, is only logged and leaves the
			// spinner showing.
			e.printStackTrace();
		}
		

		return view;
	}

	@Override
	public int getCount() {
		// The row count equals the size of the list given to the constructor.
		return mMessage.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	

}
