/*
 * Shows one image full screen in a zoomable view, loaded from the path passed in the "url_image"
 * extra, with a back control that leaves the screen.
 */
package es.brirarix.oclock.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirarix.oclock.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ortiz.touchview.TouchImageView;

public class DetailImageActivity extends AppCompatActivity {


    @BindView(R.id.imageview_detail)
    public TouchImageView mImageDetail;


    public String url = "";


    @OnClick(R.id.layout_back)
    public void goBack(View view){
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image);
        ButterKnife.bind(this);

        // If the extra is missing, url is null and neither branch below runs, so the view keeps
        // whatever the layout gives it. An empty string shows the placeholder alone.
        url = getIntent().getStringExtra("url_image");

        if (url != null) {
            if (!url.equals("")) {
                // The extra is a path appended to the fixed host. The placeholder stays in the
                // view until Glide finishes loading.
                Glide.with(getApplicationContext()).load("https://portal.example" + url).apply(new RequestOptions().placeholder(R.drawable.news_placeholder)).into(mImageDetail);
            } else {
                mImageDetail.setImageResource(R.drawable.news_placeholder);
            }
        }
    }
}
