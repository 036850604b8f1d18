/*
 * Defines a closed set of style tags for markdown text segments. Because the class is sealed, a
 * `when` over these styles can be exhaustive without an else branch.
 */
package com.eldalix.app.sdui.markdown

/**
 * Each variant is an object with no data, so one shared instance serves every segment of that
 * style and comparisons work by identity.
 */
sealed class MarkDownTextStyleType {
    object NormalTextStyleType : MarkDownTextStyleType()
    object BoldTextStyleType : MarkDownTextStyleType()
    object ItalicTextStyleType : MarkDownTextStyleType()
    object BoldItalicTextStyleType : MarkDownTextStyleType()
    object HeaderTextStyleType : MarkDownTextStyleType()
    object SubHeaderTextStyleType : MarkDownTextStyleType()
    object UnderlineTextStyleType : MarkDownTextStyleType()
    object BulletPointTextStyleType : MarkDownTextStyleType()
    object NumberWithPeriodTextStyleType : MarkDownTextStyleType()
    object MonoSpaceTextStyleType : MarkDownTextStyleType()
    object TooltipTextStyleType : MarkDownTextStyleType()
    object LinkTextStyleType : MarkDownTextStyleType()
    object StrikeThroughTextStyleType : MarkDownTextStyleType()
    object UnknownTextStyleType : MarkDownTextStyleType()
}
