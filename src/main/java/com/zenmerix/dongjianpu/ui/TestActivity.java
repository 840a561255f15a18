/*
 * Shows a single button that opens MemberActivity when tapped; the activity does nothing else.
 */
package com.zenmerix.dongjianpu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenmerix.dongjianpu.R;

public class TestActivity extends Activity implements View.OnClickListener {
    private Button start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        start = (Button) findViewById(R.id.activity_test_start);
        start.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, and only the start button is registered with this listener.
        switch (v.getId()) {
            case R.id.activity_test_start:

                Intent intent = new Intent(this, MemberActivity.class);
                startActivity(intent);
                break;
        }
    }
}
