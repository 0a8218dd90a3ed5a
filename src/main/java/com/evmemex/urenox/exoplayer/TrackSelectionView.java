package com.evmemex.urenox.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evmemex.urenox.R;
import com.evmemex.urenox.model.videoresponse.VideoData;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A list of the tracks of one renderer, one checkable row each, plus an optional row that turns
 * the renderer off. Every click is reported at once to the {@link TrackSelectionListener}; nothing
 * is applied to the player here.
 */
public class TrackSelectionView extends LinearLayout {

    /**
     * Told of each choice made in the view.
     */
    public interface TrackSelectionListener {
        /**
         * @param isDisabled        true when the off row was chosen
         * @param overrides         the chosen tracks; empty when off
         * @param selectedTrackName the chosen row's text
         * @param customPosition    the chosen track's place among the track rows, from 0; -1 for
         *                          the off row. Text tracks are listed in the order of the title's
         *                          subtitle files, so for them it indexes those files.
         */
        void onTrackSelectionChanged(boolean isDisabled, List<SelectionOverride> overrides,
                                     String selectedTrackName, int customPosition);
    }

    private boolean showDisableOption;
    private boolean allowMultipleOverrides;
    private boolean allowAdaptiveSelections;

    @Nullable
    private MappedTrackInfo mappedTrackInfo;
    private int rendererIndex;
    private boolean isDisabled;
    /** The chosen override of each track group, by group index. */
    private final SparseArray<SelectionOverride> overrides = new SparseArray<>();
    @Nullable
    private Comparator<Format> trackFormatComparator;
    @Nullable
    private TrackSelectionListener listener;
    @Nullable
    private CheckedTextView offRow;
    /** The rows of tracks, and the {group, track} each one stands for. */
    private final List<CheckedTextView> trackRows = new ArrayList<>();
    private final List<int[]> rowTracks = new ArrayList<>();

    public TrackSelectionView(Context context) {
        this(context, null);
    }

    public TrackSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setShowDisableOption(boolean showDisableOption) {
        this.showDisableOption = showDisableOption;
        updateViews();
    }

    /**
     * Whether tracks of several groups may be chosen together; off keeps one override at most.
     */
    public void setAllowMultipleOverrides(boolean allowMultipleOverrides) {
        this.allowMultipleOverrides = allowMultipleOverrides;
        while (!allowMultipleOverrides && overrides.size() > 1) {
            overrides.removeAt(overrides.size() - 1);
        }
        updateChecks();
    }

    /**
     * Whether several tracks of one group may be chosen together, where the renderer can switch
     * between them.
     */
    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        this.allowAdaptiveSelections = allowAdaptiveSelections;
    }

    /**
     * Lists the tracks of renderer rendererIndex, checking the ones in overrides (or the off row
     * when isDisabled). A null mappedTrackInfo leaves the view empty. trackFormatComparator, when
     * given, orders the tracks within each group. videoData is the title being played.
     */
    public void init(@Nullable MappedTrackInfo mappedTrackInfo, int rendererIndex, boolean isDisabled,
                     List<SelectionOverride> overrides,
                     @Nullable Comparator<Format> trackFormatComparator,
                     @Nullable TrackSelectionListener listener, @Nullable VideoData videoData) {
        this.mappedTrackInfo = mappedTrackInfo;
        this.rendererIndex = rendererIndex;
        this.isDisabled = isDisabled;
        this.trackFormatComparator = trackFormatComparator;
        this.listener = listener;
        this.overrides.clear();
        for (SelectionOverride override : overrides) {
            if (allowMultipleOverrides || this.overrides.size() == 0) {
                this.overrides.put(override.groupIndex, override);
            }
        }
        updateViews();
    }

    private void updateViews() {
        removeAllViews();
        offRow = null;
        trackRows.clear();
        rowTracks.clear();
        if (mappedTrackInfo == null) {
            return;
        }
        if (showDisableOption) {
            CheckedTextView off = addRow(getContext().getString(R.string.off), true);
            off.setOnClickListener(v -> onDisableClicked(off.getText().toString()));
            offRow = off;
        }
        DefaultTrackNameProvider names = new DefaultTrackNameProvider(getResources());
        TrackGroupArray groups = mappedTrackInfo.getTrackGroups(rendererIndex);
        int position = 0;
        for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
            TrackGroup group = groups.get(groupIndex);
            for (int trackIndex : sortedTracks(group)) {
                boolean supported = mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                        == C.FORMAT_HANDLED;
                CheckedTextView row = addRow(names.getTrackName(group.getFormat(trackIndex)), supported);
                int g = groupIndex, t = trackIndex, p = position++;
                row.setOnClickListener(v -> onTrackClicked(g, t, row.getText().toString(), p));
                trackRows.add(row);
                rowTracks.add(new int[]{groupIndex, trackIndex});
            }
        }
        updateChecks();
    }

    /**
     * Checks the rows of the current choice, keeping the rows (and the focus) in place.
     */
    private void updateChecks() {
        if (offRow != null) {
            offRow.setChecked(isDisabled);
        }
        for (int i = 0; i < trackRows.size(); i++) {
            SelectionOverride override = overrides.get(rowTracks.get(i)[0]);
            trackRows.get(i).setChecked(!isDisabled && override != null
                    && override.containsTrack(rowTracks.get(i)[1]));
        }
    }

    private Integer[] sortedTracks(TrackGroup group) {
        Integer[] tracks = new Integer[group.length];
        for (int i = 0; i < tracks.length; i++) {
            tracks[i] = i;
        }
        if (trackFormatComparator != null) {
            Arrays.sort(tracks, (a, b) -> trackFormatComparator.compare(group.getFormat(a), group.getFormat(b)));
        }
        return tracks;
    }

    private CheckedTextView addRow(String text, boolean enabled) {
        CheckedTextView row = new CheckedTextView(getContext());
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, value, true);
        row.setCheckMarkDrawable(value.resourceId);
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        row.setBackgroundResource(value.resourceId);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setEnabled(enabled);
        row.setFocusable(enabled);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void onDisableClicked(String name) {
        isDisabled = true;
        overrides.clear();
        updateChecks();
        notifyListener(name, -1);
    }

    private void onTrackClicked(int groupIndex, int trackIndex, String name, int position) {
        isDisabled = false;
        SelectionOverride override = overrides.get(groupIndex);
        boolean adaptive = allowAdaptiveSelections && override != null
                && mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false)
                != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
        if (adaptive) {
            // Adds the track to the group's choice, or takes it out when it was in already.
            List<Integer> tracks = new ArrayList<>();
            for (int track : override.tracks) {
                if (track != trackIndex) tracks.add(track);
            }
            if (tracks.size() == override.length) tracks.add(trackIndex);
            if (tracks.isEmpty()) {
                overrides.remove(groupIndex);
            } else {
                int[] chosen = new int[tracks.size()];
                for (int i = 0; i < chosen.length; i++) chosen[i] = tracks.get(i);
                overrides.put(groupIndex, new SelectionOverride(groupIndex, chosen));
            }
        } else {
            if (!allowMultipleOverrides) overrides.clear();
            overrides.put(groupIndex, new SelectionOverride(groupIndex, trackIndex));
        }
        updateChecks();
        notifyListener(name, position);
    }

    private void notifyListener(String name, int position) {
        if (listener == null) return;
        List<SelectionOverride> list = new ArrayList<>();
        for (int i = 0; i < overrides.size(); i++) {
            list.add(overrides.valueAt(i));
        }
        listener.onTrackSelectionChanged(isDisabled, list, name, position);
    }
}
