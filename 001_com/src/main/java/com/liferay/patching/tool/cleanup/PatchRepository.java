package com.liferay.patching.tool.cleanup;

import static com.liferay.patching.tool.state.PatchState.DISCARDED;
import static com.liferay.patching.tool.state.PatchState.INSTALLABLE;
import static com.liferay.patching.tool.state.PatchState.OVERRIDDEN;

import com.liferay.patching.tool.comparator.PatchComparator;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.library.LibraryFinder;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.patch.model.PatchRule;
import com.liferay.patching.tool.state.PatchState;
import com.liferay.patching.tool.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

public final class PatchRepository
{
  /**
   * Expands satisfiable conditional keys (cx=a+b) by adding the "cx" key if all "a" and "b"
   * keys are met by the patch list.
   */
  private List<String> addSatisfiedKeys ( final List<String> keyList, final Set<Patch> patches )
  {
    final Set<String> keys = new HashSet<>();

    for ( final String key : keyList )
    {
      if ( key.contains ( "=" ) )
      {
        // do any conditionals apply?
        if ( isSatisfied ( key, patches ) )
        {
          // The derived key is the text before the first '=', so "cx=a+b" adds "cx"; the
          // conditional entry itself stays in the list for callers to filter.
          keys.add ( key.substring ( 0, key.indexOf ( '=' ) ) );
        }
      }
    }

    // now return a list of keys, including the conditional keys, if their parts were satisfied...
    if ( !keys.isEmpty () )
    {
      // E.g. {dqeh-1551, -2012=dqeh-1551, dqeh-1678, dqeh-1602=dqeh-prp}
      final List<String> combined = new ArrayList<> ( keyList );
      combined.addAll ( keys );
      return combined;
    }
    return keyList;
  }

  private String[] toKeyArray ( final List<String> fixList )
  {
    // build the fix key array, skipping conditionals...
    final Set<String> keys = new HashSet<> ();
    int index;

    for ( String key : fixList )
    {
      if ( key.contains ( "=" ) )
      {
        continue;
      }
      // normalized list might include the disposition (e.g. dqeh-4433#bundle), we must remove that

      if ( ( index = key.indexOf ( '#' ) ) > 0 )
      {
        key = key.substring ( 0, index );
      }
      keys.add ( key );
    }
    return keys.toArray ( new String[ 0 ] );
  }

  private List<String> getUniqueFixes ( final List<String> fixes )
  {
    // discard all conditionals, and any dupes...
    final Set<String> uniqueFixes = new HashSet<> ();

    for ( final String fix : fixes )
    {
      if ( fix.contains ( "=" ) )
      {
        continue;
      }
      uniqueFixes.add ( fix );
    }
    // Order of the input is not kept.
    return new ArrayList<> ( uniqueFixes );
  }

  private List<String> toFixList ( final Set<String> fixes )
  { return getUniqueFixes ( new ArrayList<> ( fixes ) ); }

  private List<String> getInstallableFixes ( final Set<Patch> patches )
  {
    // may include conditional fixes (CX=DEA+PWL), so we'll need to check for that...

    final Set<String> keys = new HashSet<>();

    for ( final var patch : patches )
    {
      if ( patch.getState () == INSTALLABLE )
      {
        // Conditionals are checked against every patch passed in, not only installable ones.
        final List<String> fixes = addSatisfiedKeys ( patch.getFixes (), patches );
        for ( final String fix : fixes )
        {
          if ( !fix.contains ( "=" ) )
          {
            keys.add ( fix );
          }
        }
      }
    }
    // this includes the names of satisfied conditional keys (e.g. CX-1621)...
    return new ArrayList<>( keys );
  }

  public static Set<Patch> getInstallablePatches ( final Set<Patch> patches )
  {
    // The comparator decides identity here, so patches it ranks equal collapse into one.
    final Set<Patch> installable = new TreeSet<> ( new PatchComparator () );

    for ( final var patch : patches )
    {
      if ( patch.getState () == INSTALLABLE )
      { installable.add ( patch ); }
    }
    return installable;
  }

  public static Set<Patch> filterByState ( final Set<Patch> patches, final PatchState state )
  { return patches.stream ().filter ( patch -> ( patch.getState () == state ) ).collect ( Collectors.toSet () ); }

  public final Set<Patch> resolvePatches ( final Set<Patch> patches )
  {
    // warn about debug-only (LPP) patches, which should not be deployed in production...
    flagDebugPatches ( patches );

    // discard any patch redundant to another and mark it as DISCARDED, until none is left
    boolean discarded = true;

    // Each pass that returns true has moved at least one INSTALLABLE or OVERRIDDEN patch to
    // DISCARDED, and DISCARDED patches are skipped, so the loop ends within patches.size() + 1
    // passes.
    while ( discarded )
    {
      discarded = discardRedundantPatches ( patches );
    }
    // for all OVERRIDDEN patches, if the installable patches fixed the same issues they will be marked DISCARDED

    markSupersededPatches ( patches );

    return patches;
  }

  public final List<String> removeProvidedFixes ( final List<String> requiredFixes, final Set<Patch> patches )
  {
    // must discard required fixes included in the installableFixes list...
    final List<String> installableFixes = getInstallableFixes ( patches );
    // Duplicate required fixes collapse, and the returned order is not kept.
    final Set<String> required = new HashSet<> ( requiredFixes );

    for ( final String uniqueFix : installableFixes )
    {
      required.remove ( uniqueFix );
    }

    // and remove any required fix applicable to an already installable fix...
    // e.g. remove "ath-2759#bundles" if "ath-2759" is installable
    final Iterator<String> iterator = required.iterator ();

    while ( iterator.hasNext () )
    {
      final String requiredFix = iterator.next ();

      for ( final var installable : installableFixes )
      {
        if ( matchesFix ( requiredFix, installable ) )
        {
          // Exact matches were removed above, so at most one installable fix (the part before '#')
          // can match a remaining required fix.
          iterator.remove ();
        }
      }
    }
    // what's left will need to be installed...
    return new ArrayList<> ( required );
  }

  public final int findLevel ( Set<Patch> installableApps, InstalledState installed, LibraryFinder libFinder )
  {
    Set<Patch> installablePatches = getInstallablePatches ( installableApps );

    if ( installablePatches.isEmpty () )
    {
      // Without any installable patch the level is 0, the same as when no level matches.
      return 0;
    }

    // Needed keys skip conditional entries and drop '#' suffixes, so "dqeh-4433#bundle" is
    // compared as "dqeh-4433".
    final List<String> needed = new ArrayList<>( Arrays.asList ( toKeyArray ( getInstallableFixes ( installableApps ) ) ) );
    // return the first level whose required fixes are all provided...

    final Map<Integer, List<String>> requiredKeys = libFinder.getFixesByLevel ( installed );

    // Returns the first level in the map's iteration order whose fixes are all needed; a level
    // with an empty fix list always matches.
    for ( var entry : requiredKeys.entrySet () )
    {
      if ( needed.containsAll ( entry.getValue () ) )
      {
        return entry.getKey ();
      }
    }
    return 0;
  }

  public static int findLevel ( final InstalledState installed, final LibraryFinder libFinder )
  {
    final List<String> required = installed.fixes;

    final Map<Integer, List<String>> requiredKeys = libFinder.getFixesByLevel ( installed );

    for ( var entry : requiredKeys.entrySet () )
    {
      if ( required.containsAll ( entry.getValue () ) )
      {
        return entry.getKey ();
      }
    }
    return 0;
  }

  private boolean isSatisfied ( final String conditionalKey, final Set<Patch> patches )
  {
    if ( !conditionalKey.contains ( "=" ) )
    {
      return true;
    }
    final Set<String> parts = new HashSet<>();
    // "cx=a+b" yields parts {a, b}; each must equal a fix of some patch in the set, whatever that
    // patch's state.
    Collections.addAll ( parts, conditionalKey.substring ( conditionalKey.indexOf ( '=' ) + 1 ).split ( "\\+" ) );

    final Iterator<Patch> iterator = patches.iterator ();

    while ( iterator.hasNext () )
    {
      final Patch patch = iterator.next ();

      final List<String> fixes = patch.getFixes ();

      for ( final var fix : fixes )
      {
        if ( parts.contains ( fix ) )
        {
          parts.remove ( fix );
        }
      }
    }
    return parts.isEmpty ();
  }

  /**
   * Asymmetric: only fix1 loses its '#' suffix, so "dqeh-1377#bundles" matches "dqeh-1377" but not
   * the reverse; a '#' at position 0 or no '#' never matches unless the strings are equal.
   */
  private boolean matchesFix ( final String fix1, final String fix2 )
  {
    // fix may be required fix (e.g. dqeh-1377#bundles) and target may be fixed (e.g. dqeh-1377)...
    if ( fix1.equals ( fix2 ) )
    {
      return true;
    }
    // ignore conditionals...

    if ( fix1.contains ( "=" ) || fix2.contains ( "=" ) )
    {
      // no match
      return false;
    }

    final int index;

    if ( ( index = fix1.indexOf ( '#' ) ) <= 0 )
    {
      return false;
    }

    final String normalizedFix1 = fix1.substring ( 0, index );

    return normalizedFix1.equals ( fix2 );
  }

  private void markSupersededPatches ( final Set<Patch> patches )
  {
    // Runs after the discard loop, so only patches still INSTALLABLE count as providers.
    final Set<Patch> installablePatches = getInstallablePatches ( patches );
    // patches with the state OVERRIDDEN are overridden on their target, and if any such patch did not fix unique issues, we will mark it DISCARDED...
    final Set<Patch> overriddenPatches = filterByState ( patches, OVERRIDDEN );
    final List<String> fixes = getInstallableFixes ( installablePatches );

    Collections.sort ( fixes );

    for ( final Patch reserved : overriddenPatches )
    {
      // may contain conditionals (AX=DEA), must be met if they exist...
      List<String> targetFixes = addSatisfiedKeys ( reserved.getFixes (), patches );

      // remember conditionals as we will need these, later on...
      final boolean hasConditions = hasConditions ( targetFixes );

      // fixes of this patch not provided by any installable patch are unique to it
      final List<String> uniqueFixes = getUniqueFixes ( targetFixes );
      uniqueFixes.removeAll ( fixes );

      if ( !uniqueFixes.isEmpty () )
      {
        // The patch stays OVERRIDDEN; only its message lists the fixes no installable patch
        // provides.
        reserved.setMessage ( reserved.getDescription () + " from which the following fixes are missing: " + String.join ( ", ", uniqueFixes ) );
        continue;
      }
      if ( hasConditions )
      {
        continue;
      }

      reserved.setState ( DISCARDED );

      final String fixed = installablePatches.stream ().map ( Patch::getId ).collect ( Collectors.joining ( "," ) );

      reserved.setMessage ( "the same issues were fixed in the following patch(es): " + fixed );
    }
  }

  private boolean discardRedundantPatches ( final Set<Patch> patches )
  {
    // an installable or overridden patch whose fixes are all provided by other installable
    // patches is marked DISCARDED, unless its rule keeps it...

    boolean discarded = false;

    // The provider set is recomputed for each patch, so a patch discarded earlier in this pass no
    // longer provides fixes; of two installable patches with identical fixes, only the first one
    // visited is discarded.
    for ( final Patch patch : patches )
    {
      final List<String> keys;

      // Only INSTALLABLE and OVERRIDDEN patches can be discarded; a patch with a null or empty fix
      // list is never discarded here.
      if ( patch.getState () != INSTALLABLE && patch.getState () != OVERRIDDEN )
      {
        continue;
      }
      if ( ( ( keys = patch.getFixes () ) == null ) || ( keys.isEmpty () ) )
      {
        continue;
      }
      final Set<String> overrideFixes = new HashSet<>();
      final Set<Patch> overridePatches = new HashSet<>();

      // collect the fixes of this patch that other installable patches also provide...

      for ( final Patch provider : getInstallablePatches ( patches ) )
      {
        final List<String> providerFixList;

        // Identity check, so a patch never counts as its own provider.
        if ( ( ( provider == patch ) ) || ( ( providerFixList = provider.getFixes () ) == null ) || ( providerFixList.isEmpty () ) )
        {
          continue;
        }
        // the fix list may contain conditional keys, which come into play, here...

        final List<String> normalizedProviderFixes = addSatisfiedKeys ( provider.getFixes (), patches );
        final List<String> normalizedPatchFixes = addSatisfiedKeys ( patch.getFixes (), patches );

        for ( final String providerFix : normalizedProviderFixes )
        {
          for ( final String patchFix : normalizedPatchFixes )
          {
            if ( matchesFix ( patchFix, providerFix ) )
            {
              overrideFixes.add ( patchFix );
              overridePatches.add ( provider );
            }
          }
        }
      }

      // are all its fixes in some other patch or patches?

      final List<String> fixesNotInOtherPatches = getUniqueFixes ( addSatisfiedKeys ( patch.getFixes (), patches ) );
      final List<String> fixesInOtherPatches = toFixList ( overrideFixes );

      // overrideFixes only ever holds this patch's own normalized fixes, so equal counts mean
      // every fix was matched; e.g. {a, b#x} against a provider with {a, b} gives 2 and 2, so the
      // patch is discarded.
      if ( fixesNotInOtherPatches.isEmpty () || fixesNotInOtherPatches.size () != fixesInOtherPatches.size () )
      {
        // some fixes are in patches, some are not...
        continue;
      }

      final List<PatchRule> rules = patch.getRules ();

      // a single rule may keep this patch when exactly one other patch provides its fixes...

      boolean preclude = false;

      // A rule can keep the patch only with exactly one rule and exactly one providing patch; a
      // null level counts as 0 and a null match result as no match.
      if ( rules.size () == 1 && overridePatches.size () == 1 )
      {
        final PatchRule rule = rules.get ( 0 );

        final Patch over = overridePatches.iterator ().next ();

        Integer level;
        if ( ( level = over.getLevel () ) == null )
        {
          level = 0;
        }
        final Boolean installable = rule.matches ( ( over ).getVersion (), level, ( over).getFixes () );

        if ( ( ( installable != null ) && ( installable ) ) )
        {
          preclude = true;
        }
      }
      if ( !preclude )
      {
        // all fixes in other patches were found, so this patch lacks unique fixes...

        patch.setState ( DISCARDED );

        final String fixed = overridePatches.stream ().map ( Patch::getId ).collect ( Collectors.joining ( "," ) );

        patch.setMessage ( "the same issues were fixed in the following patch(es): " + fixed );

        // Tells resolvePatches to run another pass, since this discard changes which patches
        // provide fixes.
        discarded = true;
      }
    }
    return discarded;
  }

  private static void flagDebugPatches ( final Set<Patch> patches )
  {
    for ( final Patch patch : patches )
    {
      final String patchFixes = String.join ( ",", patch.getFixes () );

      if ( ( patch.getState () == INSTALLABLE ) && ( !StringUtil.isNullOrEmpty ( patchFixes ) ) )
      {
        // Any fix containing "LPP" anywhere flags the patch; an empty fix list joins to "" and is
        // skipped.
        if ( patchFixes.contains ( "LPP") )
        {
          patch.setMessage ( " is a DEBUG patch and should be utilized for diagnosis purposes only. Do NOT deploy it in a production environment." );
        }
      }
    }
  }

  private boolean hasConditions ( final List<String> fixes )
  {
    for ( final String fix : fixes )
    {
      if ( fix.contains ( "=" ) )
      {
        return true;
      }
    }
    return false;
  }
}
