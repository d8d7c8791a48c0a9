/*
 * Shows a swipe-refreshable list of notice posts fetched from the server, and each row opens the
 * post's detail page in a web view. onCreate binds the views, sets up the toolbar and, through
 * initView, the RecyclerView, then requests the list. getList queues the request with the stored
 * login token, the current search code and keyword, and a code read from the local database. A
 * successful result replaces notices and tells the adapter to redraw. initView must run before
 * getList, because the response callback uses the lists and adapter it creates.
 */
package truck.tnanuri.fdtruck;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.etc.ItemAnimator;
import truck.tnanuri.fdtruck.objects.NanuriVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.ImageDown;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.SP;

public class NoticeActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {
    NanuriAdapter adapter;
    List<NanuriVo> notices;
    List<NanuriVo> items;
    @BindView(R.id.parant)
    LinearLayout linearLayout;
    @BindView(R.id.refleshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;

    /**
     * Only the three labels tested in getSearchType map to their own codes, and the initial value
     * or any other text falls through to A.
     */
    String searchType = "전체";     // 전체, 제목, 작성자, 제목/내용
    String searchKeyword = "";

    /**
     * Turns the label into the one-letter code the server request takes, so the default label
     * yields A and the author label yields U.
     */
    private String getSearchType() {
        if (searchType.equals("제목")) {
            return "S";
        } else if (searchType.equals("작성자")) {
            return "U";
        } else if (searchType.equals("제목/내용")) {
            return "C";
        } else {
            return "A";
        }
    }

    /**
     * Retrofit queues the call and delivers the callback later on the main thread, so a response
     * can arrive after another refresh has already started.
     */
    private void getList() {
        RetrofitClient.get().getNanuri(SP.getData(this, "KOREALOGIS_login_token", ""), getSearchType(), searchKeyword,
                DB.get().getMcode(realm)).enqueue(new Callback<ActivityMain.NanuriData>() {
            @Override
            public void onResponse(Call<ActivityMain.NanuriData> call, Response<ActivityMain.NanuriData> response) {
                if (response.isSuccessful()) {
                    ActivityMain.NanuriData data = response.body();
                    // A false result leaves whatever rows are already shown and only reveals the
                    // no-results text.
                    if (data.result) {
                        notices.clear();
                        items.clear();

                        // After this, notices is the response's own list rather than the one from
                        // initView, and items receives the same elements. The adapter reads
                        // notices.
                        notices = data.data;
                        items.addAll(notices);

                        adapter.notifyDataSetChanged();
                        // Once hidden here, the empty-result text stays hidden until a later
                        // response reports false.
                        tvNoSearch.setVisibility(View.GONE);
                    } else {
                        tvNoSearch.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityMain.NanuriData> call, Throwable t) {
                // Network or parsing failures show the call-center message and leave the current
                // list unchanged.
                Toast.makeText(NoticeActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_notice);
        // Binding has to come before setOnRefreshListener and initView, since both use the bound
        // fields.
        ButterKnife.bind(this);
        initToolbar();

        getSupportActionBar().setTitle("공지사항");
        refreshLayout.setOnRefreshListener(this);

        initView();
        getList();
    }

    private void initPicasso() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().sslSocketFactory(
                RetrofitClient.getPinnedCertSslSocketFactory(this), provideX509TrustManager()).build();
        Picasso picasso = new Picasso.Builder(this).downloader(new OkHttp3Downloader(okHttpClient)).build();
    }


    private void initView() {
        notices = new ArrayList<>();
        items = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvLookup.setLayoutManager(manager);
        rvLookup.setNestedScrollingEnabled(true);
        rvLookup.setItemAnimator(new ItemAnimator());
        adapter = new NanuriAdapter();
        rvLookup.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        getList();
        // The spinner is stopped as soon as the request is queued, not when its response arrives.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Rows come from the activity's notices field, so replacing that list and calling
     * notifyDataSetChanged is how new data reaches the screen.
     */
    public class NanuriAdapter extends RecyclerView.Adapter<NanuriAdapter.ViewHolder> {
        @Override
        public NanuriAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(NoticeActivity.this);
            View v = inflater.inflate(R.layout.row_notice, parent, false);
            return new NanuriAdapter.ViewHolder(v);
        }


        @Override
        public void onBindViewHolder(final NanuriAdapter.ViewHolder holder, int position) {
            // Position indexes notices directly, so getItemCount must report the size of the same
            // list.
            final NanuriVo item = notices.get(position);

            holder.tvTitle.setText(item.getSubject());
            holder.tvTitle.setSelected(true);
            holder.tvName.setText(item.getUserName());
            // The count is appended to a fixed label with no space, e.g. a view count of 12 shows
            // the label followed directly by 12.
            holder.tvCount.setText("조회" + item.getViewCount());
            holder.tvDate.setText(item.getRegDate());
            holder.tvReple.setText("댓글" + item.getReplyCount());
            holder.tvMemo.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            holder.tvMemo.setText("공지");
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page address ends with the item's serial number and is passed to
                    // WebViewActivity under the extra key url.
                    startActivity(new Intent(NoticeActivity.this, WebViewActivity.class)
                            .putExtra("url", "https://app.freight-board.example/app/board/notice/detail?serialnumber=" + item.getSerialNumber()));
                }
            });

            // The else branch matters because a recycled holder keeps its image visibility from
            // the previous row, so an empty file name must hide the view explicitly.
            if (item.getFileName().length() > 0) {
                holder.ivNanuri.setVisibility(View.VISIBLE);
                ImageDown.get(NoticeActivity.this).load(item.getFileName()).into(holder.ivNanuri);
            } else {
                holder.ivNanuri.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return notices.size();
        }

        /**
         * Its fields are filled by the matching ViewHolder binding class when the constructor
         * calls ButterKnife.bind on the inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvMemo)
            TextView tvMemo;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvCount)
            TextView tvCount;
            @BindView(R.id.tvReple)
            TextView tvReple;
            @BindView(R.id.ivNanuri)
            ImageView ivNanuri;
            @BindView(R.id.ll_item)
            CardView itemLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 키 스토어로 부터 보안 정보를 가져온다.
     **/
    public X509TrustManager provideX509TrustManager() {
        try {
            // Initialising with a null KeyStore makes the factory use the platform's default
            // trusted certificates, and the first manager it returns is taken as the X509 one.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            return (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            Log.e(NoticeActivity.class.getSimpleName(), "not trust manager available", e);
            // When no algorithm or key store is available, the error is logged and the caller
            // receives null instead of a trust manager.
            return null;
        }
    }

}
