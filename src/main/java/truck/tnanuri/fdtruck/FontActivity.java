/*
 * Lets the user change the size and color of six preview text views and save the result. One seek
 * bar applies preset size sets, and each position is saved at once under "KOREALOGIS_font_size".
 * Tapping a preview view, or choosing from the btnFont popup, sets btnFont's label. getTarget maps
 * that label back to a view, which the color picker then recolors. Sizes and colors are loaded
 * from and saved to a FontSet. The save button copies all six views' current sizes and colors into
 * it and then closes the screen.
 */
package truck.tnanuri.fdtruck;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import truck.tnanuri.fdtruck.dialogs.PopupFactory;
import truck.tnanuri.fdtruck.etc.DefaultFont;
import truck.tnanuri.fdtruck.etc.FontSet;
import truck.tnanuri.fdtruck.utils.AnimUtil;
import truck.tnanuri.fdtruck.utils.SP;
import truck.tnanuri.fdtruck.utils.Util;
import truck.tnanuri.fdtruck.widgets.ColorPickerDialog;

public class FontActivity extends ToolBarActivity {


    @BindView(R.id.tvUpLoadNm)
    TextView tvUpLoadNm;
    @BindView(R.id.tvDnLoadNm)
    TextView tvDnLoadNm;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvCarType)
    TextView tvCarType;

    @BindView(R.id.btnDefault)
    Button btnDefault;
    @BindView(R.id.btnColor)
    Button btnColor;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnFont)
    Button btnFont;
    @BindView(R.id.seekbar)
    SeekBar seekbar;

    @BindView(R.id.tvSmall)
    TextView tvSmall;
    @BindView(R.id.tvSmall_)
    TextView tvSmall_;
    @BindView(R.id.tvNormal)
    TextView tvNormal;
    @BindView(R.id.tvBig)
    TextView tvBig;
    @BindView(R.id.tvBig_)
    TextView tvBig_;
    @BindView(R.id.tvPay)
    TextView tvPay;


    /**
     * Created in onCreate only after setView and setListener have run, so nothing that runs during
     * setup reads it. It is used again when the saved values are loaded and when they are written
     * back.
     */
    FontSet fontSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle("폰트변경");

        // setView sets the seek bar's starting position and size label before fontSet exists. The
        // seek bar listener is attached only after that, so the starting position does not resize
        // the previews.
        setView();
        setListener();

        // Whatever popup item is picked, its title becomes btnFont's text. That text is the only
        // selection state getTarget reads.
        btnFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupFactory.getFont(FontActivity.this, btnFont, new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        btnFont.setText(item.getTitle());
                        return true;
                    }
                }).show();
            }
        });

        fontSet = new FontSet(this);
        // Runs after setView, so the saved per-view sizes and colors override whatever the layout
        // or presets gave the previews.
        setCurrentValue();
    }




    /**
     * Shared by five preview views. Each tap plays a scale animation and writes the matching
     * PopupFactory.ArrFont entry into btnFont, which selects that view for later color changes.
     */
    View.OnClickListener fontOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AnimUtil.scaleAnimation(view);

            switch (view.getId()) {
                case R.id.tvUpLoadNm:
                    btnFont.setText(PopupFactory.ArrFont[0]);
                    AnimUtil.scaleAnimation(view);
                    break;
                case R.id.tvDnLoadNm:
                    btnFont.setText(PopupFactory.ArrFont[1]);
                    break;
                case R.id.tvGoods:
                    btnFont.setText(PopupFactory.ArrFont[2]);
                    break;
                case R.id.tvPay:
                    btnFont.setText(PopupFactory.ArrFont[3]);
                    break;
                case R.id.tvCarType:
                    btnFont.setText(PopupFactory.ArrFont[4]);
                    break;
            }
        }
    };


    /**
     * One listener for the color, default and save buttons, chosen by view id.
     */
    View.OnClickListener  actionButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnColor:
                    ColorChange();
                    break;
                case R.id.btnDefault:
                    setDefaultValue();
                    break;
                case R.id.btnSave:
                    // The values are written to fontSet before finish() closes the screen, so the
                    // save completes first.
                    SaveValue();
                    finish();
                    break;
            }
        }
    };


    private void ColorChange() {
        // The picker opens at the opaque color 0xFF4488CC. The chosen color is applied only to the
        // view getTarget returns at that moment, and it is stored only when Save is pressed.
        AlertDialog ad = new ColorPickerDialog(this, 0xFF4488CC, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void colorSelected(Integer color) {
                getTarget().setTextColor(color.intValue());
            }
        });
        ad.setTitle("색상 선택");
        ad.show();
    }
    private void Resize(boolean bBigger) {
        TextView tv = getTarget();
        float sizeSp = Util.pixelsToSp(getApplicationContext(), tv.getTextSize());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, bBigger ? sizeSp + 1 : sizeSp - 1);
    }
    /**
     * getTextSize returns pixels, so each size is converted to sp before storing. setCurrentValue
     * later applies the stored numbers in sp, which keeps the round trip in the same unit.
     */
    private void SaveValue() {
        fontSet.setUpLoadNmSize(Util.pixelsToSp(this, tvUpLoadNm.getTextSize()));
        fontSet.setDnLoadNmSize(Util.pixelsToSp(this, tvDnLoadNm.getTextSize()));
        fontSet.setGoodsSize(Util.pixelsToSp(this, tvGoods.getTextSize()));
        fontSet.setFeeSize(Util.pixelsToSp(this, tvFee.getTextSize()));
        fontSet.setCarTypeSize(Util.pixelsToSp(this, tvCarType.getTextSize()));
        fontSet.setPaySize(Util.pixelsToSp(this, tvPay.getTextSize()));

        fontSet.setUpLoadNmColor(tvUpLoadNm.getCurrentTextColor());
        fontSet.setDnLoadNmColor(tvDnLoadNm.getCurrentTextColor());
        fontSet.setGoodsColor(tvGoods.getCurrentTextColor());
        fontSet.setFeeColor(tvFee.getCurrentTextColor());
        fontSet.setCarTypeColor(tvCarType.getCurrentTextColor());
        fontSet.setPayColor(tvPay.getCurrentTextColor());
        Toast.makeText(this, "설정이 저장되었습니다. 앱을 다시 실행하시면 적용됩니다.", Toast.LENGTH_SHORT).show();
    }
    /**
     * Resolves btnFont's current text to a preview view in two steps: label to index, then index
     * to view. For example, "운임" gives index 3, which returns tvPay. Any text not listed gives -1
     * and a null result.
     */
    private TextView getTarget() {
        String fntStr = btnFont.getText().toString();
        int i = -1;
        switch (fntStr)
        {
            case "상차지" : i=0; break;
            case "하차지" : i=1; break;
            case "화물정보"  : i=2; break;
            case "운임"  : i=3; break;
            case "차종"  : i=4; break;
            default: i=-1; break;
        }
        switch(i)
        {
            case 0: {
                return tvUpLoadNm;
            }
            case 1: {
                return tvDnLoadNm;
            }
            case 2: {
                return tvGoods;
            }
            case 3: {
                return tvPay;
            }
            case 4: {
                return tvCarType;
            }
            default:
                return null;
        }
    }
    /**
     * Seek bar position 0. Each progress method sets all six views in three pairs: the two load
     * names, car type and pay, then goods and fee. Each step up the bar makes every pair larger.
     */
    private void progress01() {
        tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }
    private void progress02() {
        tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }
    /**
     * Position 2, the seek bar's stored default, uses the DefaultFont sizes instead of fixed
     * numbers.
     */
    private void progress03() {
        tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.UpLoadNmSize);
        tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.DnLoadNmSize);
        tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.CarTypeSize);
        tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.PaySize);
        tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.GoodsSize);
        tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.FeeSize);
    }
    private void progress04() {
        tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }
    private void progress05() {
        tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }


    /**
     * Applies the sizes and colors held by fontSet, with sizes treated as sp to match how
     * SaveValue stores them.
     */
    private void setCurrentValue() {

        tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getUpLoadNmSize());
        tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getDnLoadNmSize());
        tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getGoodsSize());
        tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getFeeSize());
        tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getCarTypeSize());
        tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getPaySize());

        tvUpLoadNm.setTextColor(fontSet.getUpLoadNmColor());
        tvDnLoadNm.setTextColor(fontSet.getDnLoadNmColor());
        tvGoods.setTextColor(fontSet.getGoodsColor());
        tvFee.setTextColor(fontSet.getFeeColor());
        tvCarType.setTextColor(fontSet.getCarTypeColor());
        tvPay.setTextColor(fontSet.getPayColor());

    }
    /**
     * Resets only the six text colors to DefaultFont values and leaves sizes unchanged. Nothing is
     * stored until Save.
     */
    private void setDefaultValue() {

        tvUpLoadNm.setTextColor(DefaultFont.UpLoadNmColor);
        tvDnLoadNm.setTextColor(DefaultFont.DnLoadNmColor);
        tvGoods.setTextColor(DefaultFont.GoodsColor);
        tvFee.setTextColor(DefaultFont.FeeColor);
        tvCarType.setTextColor(DefaultFont.CarTypeColor);
        tvPay.setTextColor(DefaultFont.PayColor);

    }


    /**
     * The five tappable previews share fontOptionClickListener, and the three action buttons share
     * actionButtonClickListener.
     */
    private void setListener() {
        tvUpLoadNm.setOnClickListener(fontOptionClickListener);
        tvDnLoadNm.setOnClickListener(fontOptionClickListener);
        tvGoods.setOnClickListener(fontOptionClickListener);
        tvPay.setOnClickListener(fontOptionClickListener);
        tvCarType.setOnClickListener(fontOptionClickListener);

        btnColor.setOnClickListener(actionButtonClickListener);
        btnDefault.setOnClickListener(actionButtonClickListener);
        btnSave.setOnClickListener(actionButtonClickListener);
    }

    private void setView() {
        // Reads the saved seek bar position, falling back to 2 when none is stored. Values 0 to 4
        // each highlight one size label.
        int progress = SP.getData(this, "KOREALOGIS_font_size", 2);
        // Called before the change listener below is attached, so restoring the position does not
        // apply a preset or write the value back.
        seekbar.setProgress(progress);
        if (progress == 0) {
            tvSmall_.setTextColor(getResources().getColor(R.color.money));
        }else if(progress == 1){
            tvSmall.setTextColor(getResources().getColor(R.color.money));
        } else if(progress == 2){
            tvNormal.setTextColor(getResources().getColor(R.color.money));
        }else if(progress == 3){
            tvBig.setTextColor(getResources().getColor(R.color.money));
        } else if(progress == 4){
            tvBig_.setTextColor(getResources().getColor(R.color.money));
        }
        // Fires on every progress change, including each step of a drag, and not only when the
        // touch ends.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Grays all five labels first, so only the one matching the new position ends up
                // in R.color.money.
                tvSmall_.setTextColor(Color.GRAY);
                tvSmall.setTextColor(Color.GRAY);
                tvNormal.setTextColor(Color.GRAY);
                tvBig.setTextColor(Color.GRAY);
                tvBig_.setTextColor(Color.GRAY);
                if (progress == 0) {
                    progress01();
                    tvSmall_.setTextColor(getResources().getColor(R.color.money));
                }
                else if(progress == 1)
                {
                    progress02();
                    tvSmall.setTextColor(getResources().getColor(R.color.money));
                }
                else if(progress == 2)
                {
                    progress03();
                    tvNormal.setTextColor(getResources().getColor(R.color.money));
                }

                else if(progress == 3)
                {
                    progress04();
                    tvBig.setTextColor(getResources().getColor(R.color.money));
                }
                else if(progress == 4)
                {
                    progress05();
                    tvBig_.setTextColor(getResources().getColor(R.color.money));
                }
                // The position is stored on every change, without waiting for Save, whereas the
                // per-view sizes are stored only by SaveValue.
                SP.setData(FontActivity.this ,"KOREALOGIS_font_size", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


}
