/*
 * Shows a centered prompt with up to three action buttons filled from an OccupancyVehiclesBean,
 * and reports the tapped entry's code to an OccupancyClickListener. onCreate sets the layout and
 * finds the views, so bindData must be called once the dialog has been created, for example after
 * show(). bindData stores the button list and the prompt. updateButtons then places list entries
 * on the buttons from the right and hides the unused ones on the left, and onClick follows the
 * same mapping back to pick the code.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.bean.OccupancyVehiclesBean;

import java.util.List;

public class OccupancyDialog extends Dialog implements View.OnClickListener {
    private OccupancyClickListener listener;
    /**
     * Entries from the bound bean. A size of 1 to 3 decides which buttons are visible and which
     * index each button maps to in onClick.
     */
    private List<OccupancyVehiclesBean.ButtonlistDTO> buttons;
    private OccupancyVehiclesBean vehicles;

    private View buttonPanel;
    private View leftDivider;
    private View rightDivider;

    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private TextView promptText;

    private Context context;

    public OccupancyDialog(@NonNull Context context) {
        super(context, 2131821340);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        // An empty BitmapDrawable replaces the window's default background, so only the inflated
        // layout is drawn.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Fills the buttons right-aligned, so the entries go to the last N buttons. For 2 entries [A,
     * B], the first button and left divider are hidden, the second shows A and the third shows B.
     * For 1 entry only the third button remains, showing A. Any other size leaves the buttons
     * untouched.
     */
    private void updateButtons() {
        if (buttons.size() == 3){
            firstButton.setText(buttons.get(0).name);
            secondButton.setText(buttons.get(1).name);
            thirdButton.setText(buttons.get(2).name);
        }else if (buttons.size() == 2){
            firstButton.setVisibility(View.GONE);
            leftDivider.setVisibility(View.GONE);
            secondButton.setText(buttons.get(0).name);
            thirdButton.setText(buttons.get(1).name);
        }else if (buttons.size() == 1){
            rightDivider.setVisibility(View.GONE);
            firstButton.setVisibility(View.GONE);
            leftDivider.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setText(buttons.get(0).name);
        }
    }

    private void initViews() {
        buttonPanel = findViewById(R.id.buttonLayout);
        promptText = findViewById(R.id.prompt);
        firstButton = findViewById(2131296405);
        secondButton = findViewById(R.id.secondButton);
        thirdButton = findViewById(R.id.thirdButton);
        leftDivider = findViewById(R.id.leftDivider);
        rightDivider = findViewById(R.id.rightDivider);

        // All three buttons share this dialog's onClick, which tells them apart by view id.
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
    }

    public void setListener(OccupancyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the views found in onCreate. It sets the prompt from occupyvehicleprompt and keeps the
     * button list for onClick.
     */
    public void bindData(OccupancyVehiclesBean vehicles) {
        this.buttons = vehicles.buttonlist;
        this.vehicles = vehicles;
        promptText.setText(vehicles.occupyvehicleprompt);
        updateButtons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first button is only filled when there are three entries, so it maps to index 0.
            case 2131296405:
                listener.onClick(buttons.get(0).code);
                break;
            case R.id.secondButton:
                // with two buttons the second button shows the first entry
                if (buttons.size() == 2){
                    listener.onClick(buttons.get(0).code);
                }else {
                    // With three entries the second button holds index 1; with one entry it is
                    // hidden.
                    listener.onClick(buttons.get(1).code);
                }
                break;
            case R.id.thirdButton:
                // the third button always shows the last entry
                if (buttons.size() == 3){
                    // In each branch the index is size minus one: 2, 1 or 0.
                    listener.onClick(buttons.get(2).code);
                }else if (buttons.size() == 2){
                    listener.onClick(buttons.get(1).code);
                }else if (buttons.size() == 1){
                    listener.onClick(buttons.get(0).code);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493399);  //设置布局文件

        initViews();
    }

    @Override
    public void show() {
        // Size and position are applied after super.show(), by which time onCreate has set the
        // content view. The dialog spans the full width and wraps its content height.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Receives the code of the tapped entry, not its index or label.
     */
    public interface OccupancyClickListener {
        void onClick(String code);
    }
}
