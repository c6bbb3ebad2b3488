/*
 * Loads the product catalogue from the raw CSV resource shop_product into objList once in onCreate
 * and shows it through SimpleListAdapter. A tap looks up the item by position and checks whether
 * its file already exists in the root of external storage. It then starts DownloadActivity with
 * the item's fields as extras, and that screen chooses between download, open and web view.
 */
package ixvofen.guruquiz_SPM_math.download;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import ixvofen.guruquiz_SPM_math.R;
import ixvofen.guruquiz_SPM_math.ScoreActivity;
import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class Download_Main_Activity extends Activity {

	SimpleListAdapter adapter;
	public ArrayList<DataItem> objList;
	ListView list;
	public static int width;

	Bitmap bm;
	
	String download_url = "";
	int downloaded = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_main);
		
		// Must run before the adapter is built, because the adapter receives objList.
		data_read();
		
		list = (ListView) findViewById(R.id.listView1);
		
		adapter = new SimpleListAdapter(this, objList);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
				// Positions index objList directly; this class fills it only in data_read, so
				// positions stay in line with the rows shown.
				DataItem item = objList.get(position);
					download_url = item.getFile_name();
					
					
					// downloaded is 1 when the file already sits in the root of external storage.
					// It is sent both as the string "downloaded", which DownloadActivity parses,
					// and as the int "isDownloaded".
					if(is_file_exist(download_url))
					{
						downloaded = 1;
					}
					else
					{
						downloaded = 0 ;
					}
					Intent intent = new Intent(Download_Main_Activity.this, DownloadActivity.class);
					intent.putExtra("downloaded",String.valueOf(downloaded));
					intent.putExtra("isDownloaded",downloaded);
					intent.putExtra("title",item.getProduct_name());
					intent.putExtra("publisher",item.getAuthor());
					intent.putExtra("price",item.getProduct_price());
					intent.putExtra("description",item.getDescription());
					intent.putExtra("summary",item.getSummary());
					intent.putExtra("text",item.getText1());
					intent.putExtra("image_name",item.getImage_name());
					intent.putExtra("reference_url",item.getReference_url());
					// Carries the file_name column. DownloadActivity takes the text after its last
					// '/' as the saved name and chooses its action from it.
					intent.putExtra("download_url",item.getFile_name());
					// DownloadActivity starts a download only when this value is not "0".
					intent.putExtra("free",item.getIs_free());
					startActivity(intent);
			}
		});
		initAds();
}
	private void initAds() {
	    LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAddView);
	    if (layout != null)
	    	AndroidUtils.showBannerAds(Download_Main_Activity.this, layout);
	  }
	public void setBack(View v){
		finish();
	}
	public void openScore(View v){
		Intent scoreIntent = new Intent(Download_Main_Activity.this, ScoreActivity.class);
		startActivity(scoreIntent);
	}

	
	
	/**
	 * Returns null when opening the asset throws IOException, since decodeStream is then given
	 * null.
	 */
	private Bitmap getBitmapFromAsset(String strName)
    {
        AssetManager assetManager = getAssets();

        InputStream istr = null;
		try {
			istr = assetManager.open(strName);
		} catch (IOException e) {
			e.printStackTrace();
		}
        Bitmap bitmap = BitmapFactory.decodeStream(istr);

        return bitmap;
    }
	
	/**
	 * Builds a new objList from the CSV. An IOException while reading stops parsing and keeps the
	 * rows read so far.
	 */
	private void data_read() 
	{
		objList = new ArrayList<DataItem>();
		
		InputStream is  = this.getResources().openRawResource(R.raw.shop_product);
		// Decodes the resource as UTF-8 whatever the device's default charset is.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
    	String line = null;
    	int i = 0;
    	
      	try {
			// the first line is a header and is skipped
			while ((line = reader.readLine()) != null) 
			{
				if(i==0)
					i++;
				else
				{
					// The split honours no quoting, so a comma inside a field shifts every later
					// column. Empty fields are kept, and a row with fewer than 20 fields is
					// skipped. Column 15 is never read.
					String[] st = line.split(",", -1);
					if (st.length < 20)
						continue;
				
					DataItem obj = new DataItem();
	               
					obj.setId(st[0]);
					obj.setClass_id(st[1]);
					obj.setProduct_name(st[2]);
					obj.setAuthor(st[3]);
					obj.setContact_no(st[4]);
					obj.setEmail(st[5]);
					obj.setProduct_price(st[6]);
					obj.setIs_free(st[7]);
					obj.setDescription(st[8]);
					obj.setSummary(st[9]);
					obj.setText1(st[10]);
					obj.setVideo1(st[11]);
					obj.setVideo2(st[12]);
					obj.setImage_name(st[13]);
					// Column 14 is the address whose last segment names the saved file, as used by
					// is_file_exist and DownloadActivity.
					obj.setFile_name(st[14]);
					obj.setTotal_downloads(st[16]);
					obj.setReference_url(st[17]);
					obj.setDeliver_option(st[18]);
					obj.setDiscount(st[19]);
				
					objList.add(obj);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the reader also closes the raw resource stream under it, on success and on
			// failure.
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Takes the text after the last '/', for example b.pdf from docs/b.pdf, and checks for a
	 * regular file of that name in the external storage root. A directory of that name gives
	 * false.
	 */
	public boolean is_file_exist(String filename)
	{
		
		String file_name = filename.substring(filename.lastIndexOf("/") + 1);
		
		File f = new File(Environment.getExternalStorageDirectory() + "/"+file_name);
		return f.isFile();
	}
	}
