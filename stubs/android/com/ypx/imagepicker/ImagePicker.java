// Stand-in for YImagePicker (com.ypx.imagepicker is not served here): a multi-image pick through
// the system's picker (ACTION_GET_CONTENT, several allowed). What comes back is checked against
// the MIME types and the maximum count, copied to files and handed on as ImageItems with paths.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;

public final class ImagePicker {
    private ImagePicker() {
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    public static final class MultiPickerBuilder {
        private final IPickerPresenter presenter;
        private final BaseSelectConfig config = new BaseSelectConfig();

        MultiPickerBuilder(IPickerPresenter presenter) {
            this.presenter = presenter;
        }

        public MultiPickerBuilder setMaxCount(int maxCount) {
            config.maxCount = maxCount;
            return this;
        }

        public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
            config.mimeTypes = mimeTypes;
            return this;
        }

        // Camera, columns, modes and video limits belong to the library's own screen, which the
        // system picker replaces.
        public MultiPickerBuilder showCamera(boolean showCamera) {
            return this;
        }

        public MultiPickerBuilder setColumnCount(int columnCount) {
            return this;
        }

        public MultiPickerBuilder setSelectMode(int selectMode) {
            return this;
        }

        public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) {
            return this;
        }

        public MultiPickerBuilder setSinglePickWithAutoComplete(boolean autoComplete) {
            return this;
        }

        public MultiPickerBuilder setMaxVideoDuration(long duration) {
            return this;
        }

        public MultiPickerBuilder setMinVideoDuration(long duration) {
            return this;
        }

        public void pick(Activity activity, OnImagePickCompleteListener listener) {
            PickFragment fragment = new PickFragment();
            fragment.presenter = presenter;
            fragment.config = config;
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, PickFragment.TAG).commitNowAllowingStateLoss();
        }
    }

    /** Headless fragment that asks the system picker and receives its answer. */
    public static final class PickFragment extends Fragment {
        static final String TAG = "ImagePicker.PickFragment";
        static final int REQUEST_PICK = 0x1f01;
        IPickerPresenter presenter;
        BaseSelectConfig config;
        OnImagePickCompleteListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Recreated by the system without its caller: nothing to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.maxCount > 1);
            String[] types = new String[config.mimeTypes.size()];
            int i = 0;
            for (MimeType type : config.mimeTypes) {
                types[i++] = type.toString();
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            ArrayList<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            if (uris.isEmpty()) {
                failed(PickerError.CANCEL);
                return;
            }
            Context context = requireContext();
            // ACTION_GET_CONTENT cannot cap how many items are chosen, so extra picks are cut off
            // after the tip: with 9 allowed and 12 chosen, only the first 9 are copied.
            // YImagePicker's own screen shows the tip and stops the selection itself.
            if (uris.size() > config.maxCount) {
                presenter.overMaxCountTip(context, config.maxCount);
                uris = new ArrayList<>(uris.subList(0, config.maxCount));
            }
            ArrayList<ImageItem> items = new ArrayList<>();
            File dir = new File(context.getCacheDir(), "picker");
            dir.mkdirs();
            for (Uri uri : uris) {
                String type = context.getContentResolver().getType(uri);
                if (type == null) {
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                }
                if (!accepted(type)) {
                    continue;
                }
                File file = new File(dir, System.nanoTime() + extension(type));
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                        OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    file.delete();
                    continue;
                }
                items.add(new ImageItem(file.getAbsolutePath(), uri));
            }
            if (items.isEmpty()) {
                failed(PickerError.MEDIA_NOT_FOUND);
            } else {
                listener.onImagePickComplete(items);
            }
        }

        private boolean accepted(String type) {
            if (type == null) {
                return false;
            }
            for (MimeType mimeType : config.mimeTypes) {
                if (mimeType.toString().equals(type)) {
                    return true;
                }
            }
            return false;
        }

        private static String extension(String type) {
            return "." + type.substring(type.indexOf('/') + 1);
        }

        private void failed(PickerError error) {
            if (listener instanceof OnImagePickCompleteListener2) {
                ((OnImagePickCompleteListener2) listener).onPickFailed(error);
            }
        }
    }
}
