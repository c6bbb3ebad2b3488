/*
 * Shows one product from intent extras and gives it a single button whose action follows three
 * checks on download_url. The first is whether a file named after its last '/' already sits in the
 * root of external storage, the second whether it is empty, and the third whether that name
 * contains a dot. An existing file opens as a PDF, an empty address or a dotless name opens
 * WebViewActivity, and otherwise DownloadFileAsync saves the file while the managed progress
 * dialog shows its percent. onCreate fills download_url, reference and strfree, which the click
 * handler and the task read later.
 */
package ixvofen.guruquiz_SPM_math.download;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ixvofen.guruquiz_SPM_math.R;
import ixvofen.guruquiz_SPM_math.ScoreActivity;
import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;


public class DownloadActivity extends Activity {

	private ProgressDialog mProgressDialog;
	/**
	 * Id of the managed progress dialog built in onCreateDialog, which DownloadFileAsync shows and
	 * dismisses.
	 */
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0; 
	private static final String TAG = "Android BillingService";
	TextView title;
	TextView publisher;
	TextView price;
	TextView size;
	TextView description;
	Button download,btnBack;
	Bitmap bm;
	ImageView img;
	int position;
	
	String download_url="";
	String strfree;
	int downloaded = 0;
	String reference="";
	String file_name="";
	ImageView openScore;
	private Context mContext = this;
	
	private void initAds() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAddView);
		if (layout != null)
			AndroidUtils.showBannerAds(DownloadActivity.this, layout);
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);
		strfree ="";
		initAds();
		
		img = (ImageView)findViewById(R.id.imageView1);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		
		title = (TextView)findViewById(R.id.title);
		publisher = (TextView)findViewById(R.id.publisher);
		price = (TextView)findViewById(R.id.price);
		
		description = (TextView)findViewById(R.id.txtDescription);
		
		download = (Button)findViewById(R.id.download);
		

		Intent intent = getIntent();
		
		// The sender passes this flag as a String; a missing extra makes Integer.valueOf throw.
		downloaded = Integer.valueOf(intent.getStringExtra("downloaded"));
		title.setText(intent.getStringExtra("title"));
		publisher.setText(intent.getStringExtra("publisher"));
		String strPrice = intent.getStringExtra("price");
		// An empty price is shown as FREE.
		if(strPrice.equals(""))
			strPrice = "FREE";
		price.setText(strPrice);
		
		description.setText(intent.getStringExtra("description")+"\n"+intent.getStringExtra("summary")+"\n"+intent.getStringExtra("text"));
		
		String bmStr = intent.getStringExtra("image_name");
				reference = intent.getStringExtra("reference_url");
				download_url = intent.getStringExtra("download_url");
				strfree = intent.getStringExtra("free");
				
				
				// The saved name is the text after the last '/', for example notes.pdf from
				// docs/notes.pdf. With no '/', lastIndexOf gives -1 and the whole address is used.
				file_name = download_url.substring(download_url.lastIndexOf("/") + 1);
							
				// Sets the label only: 1 gives Open Document, an empty address or a name without a
				// dot gives Go To, and otherwise the layout's own label stays. The click handler
				// checks the disk again instead of using this flag.
				if(downloaded == 1)
				{
					download.setText("Open Document");
				}
				else if(download_url.equals(""))
				{
					download.setText("Go To");
				}
				else if(file_name.indexOf(".") == -1)
				{
					download.setText("Go To");
				}
				
				
				
		download.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Recomputed on each click, so a file downloaded since the screen opened is found
				// here and opened as a PDF. FLAG_ACTIVITY_NO_HISTORY keeps the viewer off the back
				// stack.
				String file_name = download_url.substring(download_url.lastIndexOf("/") + 1);
				
				File f = new File(Environment.getExternalStorageDirectory() + "/"+file_name);
				if(f.isFile())
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);   
					intent.setDataAndType(Uri.fromFile(f),   
					"application/pdf"); 
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); 
					startActivity(intent);  
				}
				else
				{
					// With no download address the reference address opens in WebViewActivity, and
					// download_url keeps that value for later clicks.
					if(download_url.equals(""))
					{
						download_url = reference;
						Intent webIntent = new Intent(DownloadActivity.this ,WebViewActivity.class);
						webIntent.putExtra("url",download_url);
						startActivity(webIntent);
						
					}
					else
					{
						if (file_name.indexOf(".") != -1) 
						{
							// A free flag of "0" makes the click do nothing; any other value
							// starts the download.
							if(!strfree.equals("0"))
							{
							startDownload(download_url);
							}
						}
						else
						{
							Intent webIntent = new Intent(DownloadActivity.this ,WebViewActivity.class);
							webIntent.putExtra("url", download_url);
							startActivity(webIntent);
						}
					}
				}
			}
		});
		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		openScore = (ImageView) findViewById(R.id.openScore);
		openScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent scoreIntent = new Intent(DownloadActivity.this, ScoreActivity.class);
				startActivity(scoreIntent);
			}
		});
		// If loading the asset fails, bm is null and the image view is cleared.
		bm = getBitmapFromAsset(bmStr);
    	img.setImageBitmap(bm);
	}
    /**
     * Opens the named asset and decodes it. If open throws IOException, the stream stays null and
     * BitmapFactory.decodeStream returns null, so the caller gets null instead of an exception.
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
        closeQuietly(istr);

        return bitmap;
    }

	/**
	 * Closes c when it is not null and only prints an error from close, so the cleanup paths that
	 * call it never throw.
	 */
	private static void closeQuietly(Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private void startDownload(String url) {
		new DownloadFileAsync().execute(url);
	  }
	
	 @SuppressWarnings("deprecation")
	@Override
	 protected Dialog onCreateDialog(int id) {
	  switch (id) {
	  case DIALOG_DOWNLOAD_PROGRESS:
	   mProgressDialog = new ProgressDialog(this);
	   mProgressDialog.setMessage("Downloading file..");
	   mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	   mProgressDialog.setCancelable(false);
	   mProgressDialog.show();
	   return mProgressDialog;
	  default:
	   return null;
	  }
	 }

    private void showItem() {
	}
    @Override
    protected void onPause() {
	    Log.i(TAG, "onPause())");
	    super.onPause();
    }

	/**
	 * Uses the same name rule as the button handler and the download task, so all three agree on
	 * which file counts as present.
	 */
	public boolean is_file_exist(String filename)
	{
		
		String file_name = filename.substring(filename.lastIndexOf("/") + 1);
		
		File f = new File(Environment.getExternalStorageDirectory() + "/"+file_name);
		return f.isFile();
	}
	
	/**
	 * Saves the file to the root of external storage under the text after the last '/'. This is
	 * the same path that is_file_exist and the button handler check. The task returns null, or the
	 * error after removing the partial file; onPostExecute then decides by whether the file exists.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		  
		  
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        // Runs on the UI thread before doInBackground, so the dialog exists before the first
	        // progress update.
	        showDialog(DIALOG_DOWNLOAD_PROGRESS);
	    }
	    
		@Override
		 protected String doInBackground(String... aurl) {
		  int count;
		  InputStream input = null;
		  OutputStream output = null;
		  File f = null;
		       
		  try {
		            
		             // The first connection is used only to read the content length, which is -1
		             // when the server sends none. The bytes are read through a separate stream
		             // from url.openStream.
		             URL url = new URL(aurl[0]);
		             URLConnection connection = url.openConnection();
		             connection.connect();
		             
		             String file_name = aurl[0].substring(aurl[0].lastIndexOf("/") + 1);       
		                
		          
		          int lengthOfFile = connection.getContentLength();
		          Log.d("ANDRO_ASYNC", "Length of file: " + lengthOfFile);
		          
		       
		          
		          input = new BufferedInputStream(url.openStream());
		          String sdCard = Environment.getExternalStorageDirectory()+"/";
		          f = new File(sdCard, file_name);
		          
		         output = new FileOutputStream(f);
		         
		       
		          
		         // Copies in reads of up to 1024 bytes, and writes only the count actually read
		         // each time.
		         byte data[] = new byte[1024];

		         long total = 0;
		       
		          
		         while ((count = input.read(data)) != -1) {
		            total += count;
		              
		            // The progress is a whole percent, for example 512000 of 1024000 bytes gives
		            // "50". An unknown length (-1) gives none.
		            if (lengthOfFile > 0)
		            publishProgress(""+(int)((total*100)/lengthOfFile));
		              
		      
		            output.write(data, 0, count);
		         }

		         output.flush();
		         output.close();
		         input.close();
		         
		      } catch (Exception e) {
		         // Any failure, network or file, closes both streams, deletes the partial file so
		         // it is not later taken for a finished download, and returns the message as the
		         // task result.
		         closeQuietly(output);
		         closeQuietly(input);
		         if (f != null)
		            f.delete();
		         return e.toString();
		      }
		      return null;

		}
		/**
		 * Runs on the UI thread with the whole-percent string from publishProgress and moves the
		 * dialog's bar to it.
		 */
		protected void onProgressUpdate(String... progress) {
		     Log.d("ANDRO_ASYNC",progress[0]);
		     mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String error) {
		  // Dismisses the dialog first, then reports any failure. The label changes only if the
		  // file is on disk, and the task deleted the partial file after a failure.
		  dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
		  if (error != null)
			  Toast.makeText(DownloadActivity.this, "Download failed!", Toast.LENGTH_LONG).show();
		  
		  if(is_file_exist(download_url))
		  {
			 download.setText("Open Document");
		  }
		}
		  
		 } 
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
