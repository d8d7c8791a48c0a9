/*
 * Supplies fixed label arrays and builds popup menus and a list popup from them for picking
 * regions, payment, times, seconds, font targets and work methods. It also has helpers that turn
 * CodeVo lists into labels or look up codes by name. Every menu except getCode adds plain titles,
 * which get the default item id 0, so their listeners must tell choices apart by title; getCode
 * uses list indexes as ids instead. Each builder returns its popup unshown, with the caller's
 * listener attached.
 */
package truck.tnanuri.fdtruck.dialogs;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import truck.tnanuri.fdtruck.objects.CodeVo;

public class PopupFactory {

    /**
     * Each private array is read only by the builder of the matching name in this class.
     */
    private static String[] ArrDockcha = new String[]{"독차" , "혼적"};
    private static String[] ArrHowPay = new String[]{"선불" , "착불", "인수증"};
    private static String[] ArrStartTime = new String[]{"오늘" , "내일", "예약", "즉시"};
    private static String[] ArrEndTime   = new String[]{"오늘" , "내일", "예약"};
    /**
     * Same as ArrEndTime without its first option.
     */
    private static String[] ArrEndTime_   = new String[]{"내일" , "예약"};
    /**
     * Seventeen region labels; StartSido, DestSido and ArrCarType repeat them in this order.
     */
    public static String[] ArrSido = new String[]{"서울" ,"부산","대구","인천","광주",
                                   "대전","울산","세종","경기","강원","충북",
                                   "충남","전북","전남","경북","경남","제주"};

    /**
     * A placeholder label comes first, so region index n in ArrSido sits at n + 1 here. For
     * example, index 0 in ArrSido is index 1 here.
     */
    public static String[] StartSido = new String[]{"상차지 선택" ,
                                                    "서울","부산","대구","인천","광주",
                                                    "대전","울산","세종","경기","강원","충북",
                                                    "충남","전북","전남","경북","경남","제주"};
    public static String[] DestSido = new String[]{"하차지 선택" ,
                                                    "서울","부산","대구","인천","광주",
                                                    "대전","울산","세종","경기","강원","충북",
                                                    "충남","전북","전남","경북","경남","제주"};
    /**
     * Holds the same seventeen labels as ArrSido, with no placeholder.
     */
    public static String[] ArrCarType = new String[]{
                                                     "서울","부산","대구","인천","광주",
                                                     "대전","울산","세종","경기","강원","충북",
                                                     "충남","전북","전남","경북","경남","제주"};
    private static String[] ArrSecond = new String[] { "5초" , "10초" , "15초" , "20초" };
    public static String[] ArrFont = new String[]{"상차지", "하차지", "화물정보" , "운임" , "차종"};
    public static String[] ArrHow  = new String[]{"지게차", "수작업", "작업없음", "호이스트" , "크레인"};
    /**
     * A placeholder label sits at index 0, followed by hours 0 to 23. So hour h is at index h + 1,
     * and the array has 25 entries.
     */
    public static String[] ArrTime = new String[]{"시간선택", "0시" , "1시" , "2시"
            ,"3시" , "4시" , "5시" , "6시" , "7시" , "8시" , "9시" , "10시" , "11시"
            ,"12시" , "13시" , "14시" , "15시" , "16시" , "17시" , "18시" , "19시"
            ,"20시" , "21시" , "22시" , "23시" };

    public static PopupMenu getSido(Context context, View view, final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);

        // Items keep the array order. Each gets id 0, so the chosen label is the only way to tell
        // them apart.
        for(String row : ArrSido){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static PopupMenu getDockcha(Context context, View view, final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);

        for(String row : ArrDockcha){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static PopupMenu getHowPay(Context context, View view, final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);

        for(String row : ArrHowPay){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static PopupMenu getTime(Context context, View view, String type, final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);
        // The caller's label goes first, and ArrTime adds its own placeholder. The menu therefore
        // shows two non-hour entries before hour 0, for 26 items in all.
        popup.getMenu().add(type);
        for(String row : ArrTime){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static PopupMenu getStartTime(Context context, View view, final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);

        for(String row : ArrStartTime){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static PopupMenu getEndTime(Context context, View view, final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);

        for(String row : ArrEndTime){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static PopupMenu getEndTime_(Context context, View view, final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);

        for(String row : ArrEndTime_){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static PopupMenu getSecond(Context context, View view, final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);

        for(String row : ArrSecond){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static PopupMenu getFont(Context context, View view, final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);

        for(String row : ArrFont){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static PopupMenu getHowStart(Context context, View view, final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);

        for(String row : ArrHow){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static PopupMenu getSido(Context context, View view, String _type,
                                    final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);
        // Same as the other getSido, but with the caller's label as an extra first item ahead of
        // the seventeen regions.
        popup.getMenu().add(_type);
        for(String row : ArrSido){
            popup.getMenu().add(row);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    public static ListPopupWindow getSidoList(Context context, View anchor, String title, AdapterView.OnItemClickListener listener){
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A click position maps straight into ArrSido, since no placeholder is added here.
        listPopupWindow.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, ArrSido));
        listPopupWindow.setOnItemClickListener(listener);

        return listPopupWindow;
    }

    /**
     * Returns firstValue followed by each codeName in list order, so record i lands at index i +
     * 1. A two-record list gives three labels, and an empty list gives just firstValue.
     */
    public static String[] getCodeByArrayData(List<CodeVo> codeVoList, String firstValue){
        List<String> arrList = new ArrayList<>();
        arrList.add(firstValue);
        for(int i=0;i<codeVoList.size();i++){
            arrList.add(codeVoList.get(i).codeName);
        }
        // Passing a zero-length array lets toArray allocate a result of exactly the right size.
        return arrList.toArray(new String[0]);
    }

    public static PopupMenu getCode(Context context, View view, List<CodeVo> codeVoList,
                                    final PopupMenu.OnMenuItemClickListener listener){
        PopupMenu popup = new PopupMenu(context, view);

        // The item id is the list index, so the listener can map back through getItemId. Empty
        // names are skipped, so the ids may have gaps.
        for(int i=0;i<codeVoList.size();i++){
            // codeName must not be null, since its length is read.
            if(codeVoList.get(i).codeName.length()>0)
                popup.getMenu().add(Menu.NONE,i,Menu.NONE,codeVoList.get(i).codeName);
        }
        popup.setOnMenuItemClickListener(listener);

        return popup;
    }

    /**
     * Searches the list in order and returns the code of the first record whose codeName equals
     * value, so with duplicate names the earliest wins. No match gives an empty string, and value
     * must not be null because equals is called on it.
     */
    public static String getCodeByName(List<CodeVo> codeVoList, String value){

        for(int i=0;i<codeVoList.size();i++){
            if(value.equals(codeVoList.get(i).codeName))
                return codeVoList.get(i).code;
        }

        return "";
    }

}
