/*
 * Fetches three code lists through RetrofitClient: locations, plus ton and type lists for the
 * given mCode, and stores each in SP under its own key. doInBackground only enqueues the three
 * calls and returns at once. Retrofit runs them asynchronously, so they can finish in any order
 * and after the task has completed, and the callbacks keep the Context until they run. Before
 * saving, each successful list has every entry unchecked and a checked "전체" entry put first.
 * Failures are only logged.
 */
package truck.tnanuri.fdtruck.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.objects.CodeVo;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.SP;

public class GetCodeTask extends AsyncTask<Void, Void, Void> {

    /**
     * Used only inside the callbacks to save lists, which can happen after doInBackground has
     * returned.
     */
    private Context context;
    private String mCode;

    public GetCodeTask(Context context, String mCode) {
        this.context = context;
        this.mCode = mCode;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The location list does not take mCode, unlike the ton and type requests.
        RetrofitClient.get().getLocation().enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()) {
                    // The loop assumes the successful body is a non-null list.
                    List<CodeVo> codeVoList = response.body();
                    for(CodeVo codeVo : codeVoList) {
                        codeVo.setChecked(false);
                    }
                    // Added after the reset loop, as for the ton and type lists, so this "전체"
                    // entry stays checked.
                    codeVoList.add(0, new CodeVo("전체", "전체", true));
                    // The same list object is saved under both the up and down keys, so both start
                    // with identical entries and the same checked "전체" first.
                    SP.saveList(context, "KOREALOGIS_up_status", codeVoList);
                    SP.saveList(context, "KOREALOGIS_down_status", codeVoList);
                } else {
                    // Covers responses that arrived with a non-success HTTP status; nothing is
                    // saved for this list.
                    Log.w("zest", "지역실패");
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                // Reached on network or conversion errors rather than HTTP status codes; nothing
                // is written to SP here.
                Log.w("zest", t.toString());
            }
        });

        RetrofitClient.get().getTon(mCode).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()) {
                    List<CodeVo> codeVoList = response.body();
                    for(CodeVo codeVo : codeVoList) {
                        codeVo.setChecked(false);
                    }
                    // Same order as the location list: uncheck every entry first, then prepend the
                    // checked "전체".
                    codeVoList.add(0, new CodeVo("전체", "전체", true));
                    SP.saveList(context, "KOREALOGIS_ton_status", codeVoList);
                } else {
                    Log.w("zest", "톤실패");
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Log.w("zest", t.toString());
            }
        });

        RetrofitClient.get().getType(mCode).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()) {
                    List<CodeVo> codeVoList = response.body();
                    for(CodeVo codeVo : codeVoList) {
                        codeVo.setChecked(false);
                    }
                    codeVoList.add(0, new CodeVo("전체", "전체", true));

                    // The type list is the last of the three saves, but its order relative to the
                    // others depends on which response arrives first.
                    SP.saveList(context, "KOREALOGIS_type_status", codeVoList);
                } else {
                    Log.w("zest", "타입실패");
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Log.w("zest", t.toString());
            }
        });

        // Returns before any callback has run, and there is no onPostExecute, so the saves
        // finishing is not signalled to callers.
        return null;
    }
}
