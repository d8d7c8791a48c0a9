/*
 * Binds a list of CodeVo records to list rows, each row a single text view showing the record's
 * codeName. Rows come from one layout, and a view holder is cached in each row's tag so recycled
 * rows skip the view lookup.
 */
package truck.tnanuri.fdtruck.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import truck.tnanuri.fdtruck.R;
import truck.tnanuri.fdtruck.objects.CodeVo;

public class CodeVoAdapter extends ArrayAdapter<CodeVo> {

    /**
     * This is the same list the caller passed, and it is also handed to the superclass. Count and
     * items are read from it directly, so it must not be null.
     */
    private List<CodeVo> mCodeVoList;
    private Context mContext;
    private LayoutInflater mInflater;

    public CodeVoAdapter(@NonNull Context context, int resource, List<CodeVo> objects) {
        super(context, resource, objects);
        mContext = context;
        mCodeVoList = objects;
    }

    @Override
    public int getCount() {
        return mCodeVoList.size();
    }

    @Override
    public CodeVo getItem(int position) {
        return mCodeVoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CodeVoHolder holder;
        // The inflater is fetched on the first row drawn and then reused.
        if (mInflater == null)
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // This layout is always inflated, whatever resource id went to the constructor.
            convertView = mInflater.inflate(R.layout.row_list, null);
            holder = new CodeVoHolder();
            holder.codeNameView = (TextView) convertView.findViewById(R.id.tvCodeName);
            convertView.setTag(holder);
        } else {
            holder = (CodeVoHolder) convertView.getTag();
        }

        CodeVo codeVo = mCodeVoList.get(position);
        holder.codeNameView.setText(codeVo.codeName);

        return convertView;
    }


    class CodeVoHolder {
        TextView codeNameView;
    }

}
