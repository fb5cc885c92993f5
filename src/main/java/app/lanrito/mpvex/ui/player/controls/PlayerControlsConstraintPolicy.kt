/*
 * Measures ConstraintLayout children by rebuilding or reusing the solver widget tree held in
 * measurer, solving it, and leaving placement to measurer.performLayout. Root dimensions follow
 * the incoming constraints: fixed when a side is fixed, otherwise wrap content bounded below by
 * the minimum. The full rebuild of references, helpers and widgets runs only when knownDirty is
 * set or the children's parent data differ from the last recorded list. Otherwise only the mapping
 * of measurables to widgets is refreshed. Width and height travel as one Long, with width in the
 * upper 32 bits and height in the lower 32.
 */
package app.lanrito.mpvex.ui.player.controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintLayoutParentData
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.buildMapping
import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.state.Dimension
import androidx.constraintlayout.core.state.HelperReference
import androidx.constraintlayout.core.state.Reference
import androidx.constraintlayout.core.state.helpers.GuidelineReference

class PlayerControlsConstraintPolicy(
	val contentTracker: MutableState<*>,
	val measurer: Measurer2,
	val constraintSet: ConstraintSetForInlineDsl,
	val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints
	): MeasureResult {
		// This same map becomes measurer.placeables and is later passed to performLayout, so
		// whatever measuring puts in it is what placement reads.
		val placeables = LinkedHashMap<Measurable, Placeable>()
		contentTracker.value // read the content tracker so this is restarted when it changes
		val direction = layoutDirection
		val root = measurer.root
		val state = measurer.state
		measurer.placeables = placeables
		val size: Long
		// With no children nothing is solved, and the layout takes the minimum size; for example,
		// minWidth 0 and minHeight 0 pack to 0.
		if (measurables.isEmpty()) {
			size = (constraints.minWidth.toLong() shl 32) or (constraints.minHeight.toLong() and 0xFFFFFFFF)
		} else {
			val hasFixedWidth = constraints.hasFixedWidth
			val width = if (hasFixedWidth) Dimension.createFixed(
				constraints.maxWidth
			) else Dimension.createWrap().min(constraints.minWidth)
			with(state) {
				val parent = mParent
				val helpersHashMap = mHelperReferences
				val references = mReferences
				parent.mHorizontalDimension = width
				val height = if (constraints.hasFixedHeight) Dimension.createFixed(
					constraints.maxHeight
				) else Dimension.createWrap().min(constraints.minHeight)
				parent.mVerticalDimension = height
				parent.mHorizontalDimension.apply(root, 0)
				parent.mVerticalDimension.apply(root, 1)
				rootIncomingConstraints = constraints
				isLtr = direction != LayoutDirection.Rtl
				measurer.placeables.clear()
				measurer.lastMeasures.clear()
				measurer.frameCache.clear()
				with(measurer) {
					with(constraintSet) {
						// Returns true only when the child count matches the stored list and each
						// child's parent data equals the entry at the same index, so reordering
						// the children alone forces a rebuild.
						fun copyConstraint(copyFrom: (Measurable) -> ConstraintLayoutParentData?) = measurables.size == previousDatas.size
								&& measurables.withIndex().all { (index, measurable) -> copyFrom(measurable) == previousDatas[index] }
						if (knownDirty || !copyConstraint { it.parentData as? ConstraintLayoutParentData }) {
							for (key in references.keys) {
								val ref = references[key]!!
								ref.constraintWidget.reset()
							}
							references.clear()
							// key 0 is the parent reference
							references[0] = parent
							helpersHashMap.clear()
							with(state) {
								mTags.clear()
								mBaselineNeeded.clear()
								mDirtyBaselineNeededWidgets = true
								previousDatas.clear()
							}
							// Reads made while the parent data are recorded and the constraint set
							// is applied are observed, with onCommitAffectingConstrainLambdas as
							// the callback for later changes to them. previousDatas is refilled
							// here in child order for the next comparison.
							observer.observeReads(
								Unit,
								onCommitAffectingConstrainLambdas,
							) {
								for (measurable in measurables) {
									previousDatas.add(measurable.parentData as? ConstraintLayoutParentData)
								}
								scope.applyTo(state)
							}
							// The flag is cleared only after applyTo returns, so a later pass with
							// unchanged parent data can take the cheap branch.
							knownDirty = false
							with(state) {
								buildMapping(state, measurables)
								root.children.clear()
								parent.mHorizontalDimension.apply(root, 0)
								parent.mVerticalDimension.apply(root, 1)
								// Helper widgets are bound to the references with the same key
								// before any widget joins the root, and state.constraints creates
								// a reference when none exists.
								for (key in helpersHashMap.keys) {
									val reference = helpersHashMap[key]!!
									val helperWidget = reference.helperWidget
									if (helperWidget != null) {
										(references[key] ?: state.constraints(key)).setConstraintWidget(helperWidget)
									}
								}
								for (key in references.keys) {
									val reference = references[key]!!
									if (reference !== parent && reference.facade is HelperReference) {
										val facade = reference.facade as HelperReference
										val helperWidget = facade.helperWidget
										if (helperWidget != null) {
											(references[key] ?: state.constraints(key))
												.setConstraintWidget(helperWidget)
										}
									}
								}
								for (key in references.keys) {
									val reference = references[key]!!
									if (reference !== parent) {
										val widget = reference.constraintWidget
										widget.debugName = reference.key.toString()
										// Each widget's parent is cleared before root.add.
										// Guidelines are applied before they are added, and the
										// parent reference is bound to root instead of being added
										// as a child.
										widget.parent = null
										if (reference.facade is GuidelineReference) {
											reference.apply()
										}
										root.add(widget)
									} else {
										reference.setConstraintWidget(root)
									}
								}
								for (key in helpersHashMap.keys) {
									val reference = helpersHashMap[key]!!
									if (reference.helperWidget != null) {
										for (key2 in reference.mReferences) {
											val widget = references[key2]!!
											reference.helperWidget.add(widget.constraintWidget)
										}
										reference.apply()
									} else {
										reference.apply()
									}
								}
								for (key in references.keys) {
									val reference = references[key]!!
									if (reference !== parent && reference.facade is HelperReference) {
										val facade = reference.facade as HelperReference
										val helperWidget = facade.helperWidget
										if (helperWidget != null) {
											// Each id is looked up by key first and used directly
											// when it is itself a Reference; anything else is only
											// logged and skipped.
											for (id in facade.mReferences) {
												val reference2 = references[id]
												if (reference2 != null) {
													helperWidget.add(reference2.constraintWidget)
												} else if (id is Reference) {
													helperWidget.add(id.constraintWidget)
												} else {
													println("couldn't find reference for $id")
												}
											}
											reference.apply()
										}
									}
								}
								for (key in references.keys) {
									val reference = references[key]!!
									reference.apply()
									val constraintWidget = reference.constraintWidget
									if (constraintWidget != null && key != null) {
										constraintWidget.stringId = key.toString()
									}
								}
							}
						} else {
							buildMapping(state, measurables)
						}
					}
				}
			}
			// The measured size that gets packed below is read back from root after solving, not
			// taken from these maximums.
			root.setWidth(constraints.maxWidth)
			root.setHeight(constraints.maxHeight)
			root.mBasicMeasureSolver.updateHierarchy(root)
			root.mOptimizationLevel = 257
			// USE_DEPENDENCY_ORDERING is a static LinearSystem flag, so it is set again from this
			// root before every solve.
			LinearSystem.USE_DEPENDENCY_ORDERING = root.optimizeFor(512)
			val measuredRoot = measurer.root
			measuredRoot.measure(
				measuredRoot.mOptimizationLevel, 0, 0, 0,
				0, 0, 0
			)
			size = (root.width.toLong() shl 32) or (root.height.toLong() and 0xFFFFFFFF)
		}
		// Reading this state during measure subscribes the pass to it, so a write to it triggers
		// another measure.
		remeasureRequesterState.value
		return layout(
			(size shr 32).toInt(), (size and 0xFFFFFFFF).toInt(),
			emptyMap(),
		) {
			with(measurer) { performLayout(measurables, placeables) }
		}
	}
}
