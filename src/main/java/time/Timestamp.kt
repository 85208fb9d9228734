package time

typealias Timestamp = org.threeten.bp.LocalDateTime
