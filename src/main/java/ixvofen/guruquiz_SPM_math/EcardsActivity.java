/*
 * Loads a list of e-cards from a web service and sends a chosen image to the Aviary editor, then
 * shows and media-scans the edited file. onCreate prepares the output folder and starts the
 * request. onRemoteCallComplete fills the list and dismisses the progress dialog. Images reach
 * startFeather from a list tap or from the gallery picker. onActivityResult tells the two returns
 * apart by request code: 111 for the picker and 1 for the editor. mOutputFilePath carries the
 * editor's output path between the launch and its result, so a cancelled edit can delete the file.
 */
package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.aviary.android.feather.FeatherActivity;
import com.t4t.jsoncalls.CallWSTask;
import com.t4t.jsoncalls.GetJSONListener;
import com.t4t.jsoncalls.ResponseParser;

import java.io.File;
import java.util.ArrayList;

public class EcardsActivity extends Activity implements GetJSONListener {
	/**
	 * The picker's request code; it must stay different from Edit_image for onActivityResult to
	 * tell the two results apart.
	 */
	private int PICK_PHOTO_REQUEST = 111;
	private Button mButtonGallery;
	
	private String API_SECRET = "YOUR_API_SECRET";
	private File mGalleryFolder;
	/**
	 * The editor's request code.
	 */
	private int Edit_image = 1;
	private String FOLDER_NAME = "eCardEdited";
	/**
	 * Set just before the editor starts and cleared after a cancelled edit deletes that file.
	 */
	private String mOutputFilePath;
	private String LOG_TAG = "MainActivity";
	private ProgressDialog pd;
	private Uri mMediaUri;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ecards_activity);
		
		mButtonGallery = (Button) findViewById(R.id.button_gallery);
		mButtonGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickFromGallery();
			}
		});
		
		mGalleryFolder = createFolders();
		// The progress dialog stays up until onRemoteCallComplete cancels it.
		makeParseCall();
	}
	
	protected void pickFromGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
	    photoPickerIntent.setType("image/*");
	    startActivityForResult(photoPickerIntent, PICK_PHOTO_REQUEST);
	}

	private void makeParseCall() {
		pd = new ProgressDialog(this);
		pd.setMessage("Loading Cards...");
		pd.show();
		CallWSTask callWebTask = new CallWSTask(EcardsActivity.this, this);
		// The endpoint is a string resource formatted with this app's package name. Results come
		// back through onRemoteCallComplete.
		callWebTask.execute(getString(R.string.api_ecards, getPackageName()));
	}

	public void startFeather(Uri uri) {
		// The folder is looked up again here because getNextFileName needs it to exist at this
		// moment.
		mGalleryFolder = createFolders();
		 String url = uri.toString();
	     File output = getNextFileName();
	        // If the output folder is missing the editor is never launched, and tapping a card
	        // does nothing visible.
	        if (null != output) {
	            mOutputFilePath = output.getAbsolutePath();
	            final Intent newIntent = new Intent( this, FeatherActivity.class );
	            mMediaUri = Uri.parse(url);
	            // set the source image uri
	            newIntent.setData( mMediaUri );
	            // pass the api key
	            newIntent.putExtra( "extra-api-key-secret", API_SECRET );
	            // pass the output file uri
	            newIntent.putExtra( "output", Uri.parse( "file://" + mOutputFilePath ) );
	            newIntent.putExtra("white-label", true);
	            startActivityForResult( newIntent, Edit_image );
	        }		
		
	}
	/**
	 * Names the file with the current time in milliseconds, such as aviary_ followed by those
	 * digits and .jpg. Returns null unless the gallery folder is set and exists.
	 */
	private File getNextFileName() {
	       if ( mGalleryFolder != null ) {
	            if ( mGalleryFolder.exists() ) {
	                File file = new File( mGalleryFolder, "aviary_" + System.currentTimeMillis() + ".jpg" );
	                return file;
	            }
	        }
	        return null;
	    }

	    /**
	     * Returns the eCardEdited folder under the public Pictures directory, creating it if
	     * needed. It falls back to the external storage root when Pictures is unavailable or the
	     * folder cannot be made.
	     */
	    private File createFolders() {
	        File baseDirectory;

	        // get the Pictures folder of the Gallery on newer platforms
	        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ) {
	            baseDirectory = Environment.getExternalStorageDirectory();
	        }
	        else {
	            baseDirectory = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES );
	        }

	        // In this fallback the root is returned without an eCardEdited subfolder.
	        if ( baseDirectory == null ) {
	            baseDirectory = Environment.getExternalStorageDirectory();
	        }
	        else {
	            Log.d( LOG_TAG, "Pictures folder: " + baseDirectory.getAbsolutePath() );
	            File aviaryFolder = new File( baseDirectory, FOLDER_NAME );
	            if ( aviaryFolder.exists() ) {
	                return aviaryFolder;
	            }
	            if ( aviaryFolder.mkdirs() ) {
	                return aviaryFolder;
	            }
	            // mkdirs failed and the folder did not exist, so the storage root is used instead.
	            baseDirectory = Environment.getExternalStorageDirectory();
	        }

	        return baseDirectory;
	    }
	    
		@Override
	    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
	        super.onActivityResult( requestCode, resultCode, data );
	        // An editor success shows the result URI and then scans its file. A picker success sends
	        // the chosen image straight to the editor.
	        if(resultCode == RESULT_OK){
	    	if(requestCode == Edit_image){
	            mMediaUri = data.getData();
	            Log.e("",mMediaUri.toString());
	            Intent finalImageIntent = new Intent(this,EditedImageActivity.class);
	            finalImageIntent.setData(mMediaUri);
	            startActivity(finalImageIntent);
	            // The media scan is what makes the saved edit appear in gallery apps.
	            updateMedia(mMediaUri.getPath());
	            
	        }else if(requestCode == PICK_PHOTO_REQUEST) {
	        	mMediaUri = data.getData();
	        	Log.e("",mMediaUri.toString());
	        	startFeather(mMediaUri);
	        	
			}
	        } else if ( resultCode == RESULT_CANCELED ) {
	            // A cancelled edit leaves an unused output path, so that file is deleted if it was
	            // created.
	            if ( requestCode == Edit_image ) {
	                if ( null != mOutputFilePath ) {
	                    deleteFileNoThrow( mOutputFilePath );
	                    mOutputFilePath = null;
	                }
	            }
	            if(requestCode == PICK_PHOTO_REQUEST){
					// A cancelled pick reopens this activity with CLEAR_TOP and returns early.
					// Other cancels reach the same restart below.
					Intent intent = new Intent(this, EcardsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					return;
	            }
	            Intent intent = new Intent(this, EcardsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
	        }
	    }


		/**
		 * Asks the system media scanner to index one file. No MIME type is given and no completion
		 * callback is registered.
		 */
		private void updateMedia( String filepath ) {
	        Log.i( LOG_TAG, "updateMedia: " + filepath );
	        MediaScannerConnection.scanFile( getApplicationContext(),
	                                         new String[] { filepath },
	                                         null,
	                                         null
	                                       );
	    }

	    /**
	     * Returns true only when the file existed and was deleted. A null path throws
	     * NullPointerException in the File constructor, which is caught here and gives false.
	     */
	    private boolean deleteFileNoThrow( String filepath ) {
	        boolean result = false;
	        try {
	            File f = new File( filepath );
	            if ( f.exists() ) {
	                result = f.delete();
	            }
	        }
	        catch ( NullPointerException e ) {}
	        return result;
	    }

		/**
		 * Called from the layout's back control.
		 */
		public void setBack(View v){
			onBackPressed();
		}
		
		@Override
		public void onBackPressed() {
			super.onBackPressed();
		}

		@Override
		public void onRemoteCallComplete(String jsonResp) {
			// Both the adapter and the click listener use this same parsed list, so a tapped
			// position matches the card shown.
			final ArrayList<EcardsPojo> eCards = new ResponseParser().parseEcardsJson(jsonResp);
			ListView grid = (ListView) findViewById(R.id.ecardsListView);
			grid.setAdapter(new EcardAdpater(getBaseContext(), eCards));
			
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				private Uri uri;
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Tapping a card sends its remote image URL straight to the editor as the
					// source image.
					uri = Uri.parse(eCards.get(position).getImgUrl());
					startFeather(uri);
				}
			});
			
			// The dialog is cancelled only after the list is set up, so it covers the whole load.
			if(null != pd)
				pd.cancel();
		}
}
