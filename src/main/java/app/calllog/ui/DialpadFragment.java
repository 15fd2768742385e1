/*
 * Runs a phone dialpad screen. Key presses build a number in numberText, and a text watcher looks
 * that number up in the device contacts to show either a matching name or an "Add Number" prompt.
 * The call button, or a long press on keys 1 to 9, starts a call through
 * ContactShowActivityDialer.callNumber. onCreateView first asks to become the default dialer, then
 * loads speed dial entries from SpeedDialDbHelper into speedDials, then wires every listener, and
 * onResume repeats the contact lookup. Contacts sit in a static list that loadContacts rebuilds on
 * every lookup, so all instances share it.
 */
package app.calllog.ui;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.binding.ContactShowMenuBinding;
import app.fakecall.SpeedDialDbHelper;
import app.fakecall.SpeedDialEntry;
import app.model.KeyValue;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Clicks on keys 1 to 9, # and * arrive at onClick through this class's OnClickListener; every
 * other control uses its own anonymous listener.
 */
public class DialpadFragment extends Fragment implements OnClickListener {

    /**
     * Shared by every instance and rebuilt by loadContacts; each key is a display name and each
     * value is that contact's number with spaces removed, one entry per distinct number.
     */
    public static ArrayList<KeyValue> contacts = new ArrayList<>();
    /**
     * Columns requested from the phone data table; loadContacts looks up DISPLAY_NAME and NUMBER
     * by column index.
     */
    public static final String[] contactProjection = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };
    public ContactShowMenuBinding binding;
    /**
     * Last text read from numberText; the watcher, onResume and the delete handlers refresh it.
     */
    public String number;
    /**
     * True when number matched no contact in the last lookup, which is also the state while "Add
     * Number" is shown.
     */
    public boolean isNewNumber;
    public SpeedDialDbHelper speedDialRepository;
    /**
     * Entries with a non-null number copied from loadedSpeedDials; index 0 belongs to key 1, index
     * 8 to key 9.
     */
    public List<SpeedDialEntry> speedDials;
    public List<SpeedDialEntry> loadedSpeedDials = new ArrayList<>();

    public DialpadFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ContactShowMenuBinding.inflate(getLayoutInflater());
        // SDK_INT greater than N_MR1 means API level 26 or later; on older releases no
        // default-dialer request is made at all.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            TelecomManager telecomManager = (TelecomManager) getActivity().getSystemService(Context.TELECOM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Q on, the dialer role request is launched on every onCreateView, with
                // request code 120 and no options bundle.
                Intent intent = ((RoleManager) getActivity().getSystemService(Context.ROLE_SERVICE))
                        .createRequestRoleIntent(RoleManager.ROLE_DIALER);
                startActivityForResult(intent, 120, null);
            } else {
                // Below Q, the system screen for changing the default dialer opens only when this
                // package is not already the default dialer package.
                if (!getActivity().getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getActivity().getPackageName());
                    startActivity(intent);
                }
            }
        }

        speedDialRepository = new SpeedDialDbHelper(getActivity());
        speedDials = new ArrayList<>();
        // Slot positions come from speedDials. getSpeedDials reads a slot with no number as "", so
        // every stored entry is kept and list position i is slot i + 1.
        if (speedDialRepository != null && loadedSpeedDials != null) {
            // Empties the starting list before the field is replaced by the list that
            // getSpeedDials returns.
            loadedSpeedDials.clear();
            loadedSpeedDials = speedDialRepository.getSpeedDials();
            for (int i = 0; i < loadedSpeedDials.size(); i++) {
                if (loadedSpeedDials.get(i).number != null) {
                    // Each kept entry is rebuilt from its id, name and number, so speedDials holds
                    // new objects rather than the loaded ones.
                    SpeedDialEntry speedDialEntry = new SpeedDialEntry(loadedSpeedDials.get(i).id, loadedSpeedDials.get(i).name, loadedSpeedDials.get(i).number);
                    speedDials.add(speedDialEntry);
                }
            }
        }

        number = binding.numberText.getText().toString();


        binding.numberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ImageView imageView = binding.deleteImage;
                // count is the number of characters this change inserted. At 0, the delete icon
                // and name label hide and the number field becomes INVISIBLE, keeping its layout
                // space; otherwise all three are shown.
                if (count == 0) {
                    imageView.setVisibility(View.GONE);
                    binding.nameText.setVisibility(View.GONE);
                    binding.numberText.setVisibility(View.INVISIBLE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    binding.nameText.setVisibility(View.VISIBLE);
                    binding.numberText.setVisibility(View.VISIBLE);
                }

                number = binding.numberText.getText().toString();

                // Requeries the whole contacts provider on each text change, then scans the list
                // in order.
                loadContacts(getActivity().getApplicationContext());
                // If no contact matches, or there are no contacts, "Add Number" stays and
                // isNewNumber stays true.
                binding.nameText.setText("Add Number");
                isNewNumber = true;
                for (int i = 0; i < contacts.size(); i++) {
                    // Exact string match against the stored, space-free number, so typed "5551234"
                    // matches a contact saved as "555 1234".
                    if (number.equals(contacts.get(i).value)) {
                        binding.nameText.setText(contacts.get(i).key);
                        isNewNumber = false;
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Taps on the name label go to InsertContactClickListener, which is given this fragment.
        binding.nameText.setOnClickListener(new InsertContactClickListener(this));

        binding.deleteImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                number = binding.numberText.getText().toString();
                // Removes one trailing character, so "123" becomes "12"; empty text stays empty.
                if (number != null && number.length() > 0) {
                    number = number.substring(0, number.length() - 1);
                }
                // setText fires the text watcher, which rereads number and redoes the contact
                // lookup.
                binding.numberText.setText(number);
            }
        });

        binding.deleteImage.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                number = binding.numberText.getText().toString();
                if (number != null && number.length() > 0) {
                    // Length minus length is 0, so any text is cleared entirely: "12345" becomes
                    // "".
                    number = number.substring(0, number.length() - number.length());
                }
                binding.numberText.setText(number);
                // Returning true consumes the long press, so the short-click delete does not also
                // run.
                return true;
            }
        });

        binding.callImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is placed only when the field is not empty; matches("") is true for the
                // empty string alone.
                String typedNumber = binding.numberText.getText().toString();
                if (!typedNumber.matches("")) {
                    ContactShowActivityDialer.callNumber(getActivity(), typedNumber);
                }
            }
        });

        binding.button0.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press appends "+", and returning true keeps the click listener from also
                // appending "0".
                binding.numberText.setText(binding.numberText.getText().toString() + "+");
                return true;
            }
        });

        binding.button1.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
        binding.button3.setOnClickListener(this);
        binding.button4.setOnClickListener(this);
        binding.button5.setOnClickListener(this);
        binding.button6.setOnClickListener(this);
        binding.button7.setOnClickListener(this);
        binding.button8.setOnClickListener(this);
        binding.button9.setOnClickListener(this);
        binding.buttonHash.setOnClickListener(this);
        binding.buttonStar.setOnClickListener(this);

        // This replaces nothing from the tag-based list, because button0 was not registered
        // with this.
        binding.button0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.numberText.setText(binding.numberText.getText().toString() + "0");
            }
        });

        // Long presses on button1 to button9 map to speed dial slots 0 to 8. The button5 handler
        // for slot 4 is registered last.
        binding.button1.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The toast branch runs when speedDials is empty or slot 0's number is "".
                if (speedDials.size() != 0 && !speedDials.get(0).number.equals("")) {
                    // This local number shadows the field, so a speed dial call leaves the field
                    // and the typed text unchanged.
                    String number = speedDials.get(0).number;
                    if (!number.matches("")) {
                        ContactShowActivityDialer.callNumber(getActivity(), number
                        );
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        binding.button2.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses slot 1 for key 2, with the same empty and toast handling as key 1.
                if (speedDials.size() != 0 && !speedDials.get(1).number.equals("")) {
                    String number = speedDials.get(1).number;
                    if (!number.matches("")) {
                        ContactShowActivityDialer.callNumber(getActivity(), number
                        );
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        binding.button3.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Slot 2 for key 3; the remaining long-press handlers follow this pattern with
                // slot equal to the key minus one.
                if (speedDials.size() != 0 && !speedDials.get(2).number.equals("")) {
                    String number = speedDials.get(2).number;
                    if (!number.matches("")) {
                        ContactShowActivityDialer.callNumber(getActivity(), number
                        );
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        binding.button4.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (speedDials.size() != 0 && !speedDials.get(3).number.equals("")) {
                    String number = speedDials.get(3).number;
                    if (!number.matches("")) {
                        ContactShowActivityDialer.callNumber(getActivity(), number
                        );
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        binding.button6.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Key 6 reads slot 5.
                if (speedDials.size() != 0 && !speedDials.get(5).number.equals("")) {
                    String number = speedDials.get(5).number;
                    if (!number.matches("")) {
                        ContactShowActivityDialer.callNumber(getActivity(), number
                        );
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        binding.button7.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (speedDials.size() != 0 && !speedDials.get(6).number.equals("")) {
                    String number = speedDials.get(6).number;
                    if (!number.matches("")) {
                        ContactShowActivityDialer.callNumber(getActivity(), number
                        );
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        binding.button8.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (speedDials.size() != 0 && !speedDials.get(7).number.equals("")) {
                    String number = speedDials.get(7).number;
                    if (!number.matches("")) {
                        ContactShowActivityDialer.callNumber(getActivity(), number
                        );
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        binding.button9.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Key 9 reads slot 8, the highest slot used.
                if (speedDials.size() != 0 && !speedDials.get(8).number.equals("")) {
                    String number = speedDials.get(8).number;
                    if (!number.matches("")) {
                        ContactShowActivityDialer.callNumber(getActivity(), number
                        );
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        binding.button5.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (speedDials.size() != 0 && !speedDials.get(4).number.equals("")) {
                    String number = speedDials.get(4).number;
                    if (!number.matches("")) {
                        ContactShowActivityDialer.callNumber(getActivity(), number
                        );
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        // The binding's rootLayout becomes the fragment's view.
        return this.binding.rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the watcher's lookup, so the label reflects the current contacts each time the
        // fragment comes back to the foreground, even with unchanged text.
        number = binding.numberText.getText().toString();
        loadContacts(getActivity().getApplicationContext());
        binding.nameText.setText("Add Number");
        isNewNumber = true;
        for (int i = 0; i < contacts.size(); i++) {
            if (number.equals(contacts.get(i).value)) {
                binding.nameText.setText(contacts.get(i).key);
                isNewNumber = false;
                break;
            }
        }
    }

    /**
     * Fills the static contacts list from the phone rows of the contacts provider, sorted by
     * display name in ascending order.
     */
    public static void loadContacts(Context context) {
        // With a null selection, every phone row the provider returns is read.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                contactProjection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

        // When the query returns null, contacts keeps its previous contents, because clear runs
        // only inside this branch.
        if (cursor != null) {
            contacts.clear();
            HashSet<String> uniqueNumbers = new HashSet<>();  // To track unique numbers

            try {
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                while (cursor.moveToNext()) {
                    String contactName = cursor.getString(nameIndex);
                    // Spaces are stripped before the duplicate check, so "555 1234" and "5551234"
                    // count as the same number.
                    String contactNumber = cursor.getString(numberIndex).replace(" ", "");

                    // Only add if the number hasn't been added yet
                    if (!uniqueNumbers.contains(contactNumber)) {
                        // Because rows arrive sorted by name, the first name alphabetically wins a
                        // shared number: if Ann and Bob both have "555 1234", the entry is Ann
                        // with "5551234".
                        contacts.add(new KeyValue(contactName, contactNumber));
                        uniqueNumbers.add(contactNumber);  // Mark this number as added
                    }
                }
            } finally {
                // The cursor is closed even when reading a row throws.
                cursor.close();
            }
        }
    }

    public void onClick(View v) {


        // Every view registered with this listener needs a tag; its string selects the character
        // to append, and unknown tags do nothing.
        String tag = v.getTag().toString();
        switch (tag) {
            // This removes the last character, the same as a click on deleteImage. Empty text stays
            // empty.
            case "cancel": {
                String text = binding.numberText.getText().toString();
                if (text.length() > 0) {
                    text = text.substring(0, text.length() - 1);
                }
                binding.numberText.setText(text);
                break;
            }
            // Each digit, # and * case rebuilds the whole text with one character appended, which
            // fires the text watcher once per key press.
            case "#":
                binding.numberText.setText(binding.numberText.getText().toString() + "#");
                break;
            case "*":
                binding.numberText.setText(binding.numberText.getText().toString() + "*");
                break;
            case"1":
                binding.numberText.setText(binding.numberText.getText().toString() + "1");
                break;
            case "2":
                binding.numberText.setText(binding.numberText.getText().toString() + "2");
                break;
            case "3":
                binding.numberText.setText(binding.numberText.getText().toString() + "3");
                break;
            case"4":
                binding.numberText.setText(binding.numberText.getText().toString() + "4");
                break;
            case "5":
                binding.numberText.setText(binding.numberText.getText().toString() + "5");
                break;
            case "6":
                binding.numberText.setText(binding.numberText.getText().toString() + "6");
                break;
            case"7":
                binding.numberText.setText(binding.numberText.getText().toString() + "7");
                break;
            case "8":
                binding.numberText.setText(binding.numberText.getText().toString() + "8");
                break;
            case "9":
                binding.numberText.setText(binding.numberText.getText().toString() + "9");
                break;
            case"0":
                binding.numberText.setText(binding.numberText.getText().toString() + "0");
                break;
            default:
                break;
        }
    }
}
